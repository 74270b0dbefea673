/*
 * Ties a TimeoutWatcher to one HttpCall and cancels that call when the watcher reports a timeout.
 */
package app.net;

import app.timeout.TimeoutWatcher;

public final class CancelTask extends TimeoutWatcher {
    public final HttpCall call;

    public CancelTask(HttpCall call) {
        this.call = call;
    }

    @Override
    public final void onTimedOut() {
        this.call.cancel();
    }
}
