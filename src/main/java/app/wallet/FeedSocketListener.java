package app.wallet;

public final class FeedSocketListener extends k6.J_2 {
    public final FeedRepository owner;

    public FeedSocketListener(FeedRepository feedRepository) {
        this.owner = feedRepository;
    }

    @Override
    public final void onClosed(k6.I_2 webSocket, int code, String reason) {
        // A normal close and a failure both mark the feed as disconnected.
        this.owner.connectedState.k(null, Boolean.FALSE);
    }

    @Override
    public final void onFailure(k6.I_2 webSocket, Throwable error, k6.C_2 response) {
        this.owner.connectedState.k(null, Boolean.FALSE);
        // The old job gets f(null) before the field is overwritten, so only the newest handle
        // stays referenced.
        G5.o0_2 job = this.owner.job;
        if (job != null) {
            job.f(null);
        }
        FeedRepository feed = this.owner;
        feed.job = G5.F_2.z(feed.scope, null, null,
                new StopFeedJob(feed, null), 3);
    }

    @Override
    public final void onMessage(k6.I_2 webSocket, String text) {
        FeedRepository feed = this.owner;
        // Each message starts its own TokenEventHandler, and none of them is kept in job.
        G5.F_2.z(feed.scope, null, null,
                new TokenEventHandler(feed, text, null), 3);
    }

    @Override
    public final void onOpen(k6.I_2 webSocket, k6.C_2 response) {
        this.owner.connectedState.k(null, Boolean.TRUE);
        // A socket that is not a y6.f throws ClassCastException here, after connectedState is
        // already true.
        y6.f sock = (y6.f) webSocket;
        sock.g(1, A1.l_2.j("{\"method\":\"subscribeNewToken\"}"));
        sock.g(1, A1.l_2.j("{\"method\":\"subscribeMigration\"}"));
    }
}
