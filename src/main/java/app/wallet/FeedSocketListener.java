/*
 * Turns OkHttp WebSocket events into updates of one FeedRepository. Opening sets its
 * connectedState true and sends two subscribe requests. Each text message is passed with the
 * repository scope to G5.F_2.z inside a TokenEventHandler. Closing sets the state false, and a
 * failure does the same and then cancels and replaces the stored job.
 */
package app.wallet;

import kotlinx.coroutines.Job;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

public final class FeedSocketListener extends WebSocketListener {
    public final FeedRepository owner;

    public FeedSocketListener(FeedRepository feedRepository) {
        this.owner = feedRepository;
    }

    @Override
    public final void onClosed(WebSocket webSocket, int code, String reason) {
        // A normal close only clears the flag; unlike onFailure it leaves owner.job untouched.
        this.owner.connectedState.setValue(Boolean.FALSE);
    }

    @Override
    public final void onFailure(WebSocket webSocket, Throwable error, Response response) {
        this.owner.connectedState.setValue(Boolean.FALSE);
        // The old job is cancelled before the field is overwritten, so only the newest handle
        // stays referenced.
        Job job = this.owner.job;
        if (job != null) {
            job.cancel(null);
        }
        FeedRepository feed = this.owner;
        feed.job = G5.F_2.z(feed.scope, null, null,
                new StopFeedJob(feed), 3);
    }

    @Override
    public final void onMessage(WebSocket webSocket, String text) {
        FeedRepository feed = this.owner;
        // Unlike onFailure, the value returned here is discarded, and owner.job is left as it was.
        G5.F_2.z(feed.scope, null, null,
                new TokenEventHandler(feed, text), 3);
    }

    @Override
    public final void onOpen(WebSocket webSocket, Response response) {
        this.owner.connectedState.setValue(Boolean.TRUE);
        webSocket.send("{\"method\":\"subscribeNewToken\"}");
        webSocket.send("{\"method\":\"subscribeMigration\"}");
    }
}
