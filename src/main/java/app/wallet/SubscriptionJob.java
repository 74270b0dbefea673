/*
 * Sends one k6.w_2 request through SolanaClient's httpClient and returns f() of the response's g
 * field, or null when g is null; invoke copies the job with the given completion and runs the
 * copy.
 */
package app.wallet;

public final class SubscriptionJob extends c4.j implements l4.n_2 {
    public final SolanaClient owner;
    public final k6.w_2 request;

    public SubscriptionJob(SolanaClient solanaClient, k6.w_2 request, a4.c_2 continuation) {
        super(2, continuation);
        this.owner = solanaClient;
        this.request = request;
    }

    @Override
    public final a4.c_2 create(Object value, a4.c_2 continuation) {
        return new SubscriptionJob(this.owner, this.request, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        SubscriptionJob job = (SubscriptionJob) create((G5.C_2) scope, (a4.c_2) completion);
        W3.B_2 unit = W3.B_2.a;
        return job.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b4.a_2 suspended = b4.a_2.COROUTINE_SUSPENDED;
        O.e_2.p0(result);
        k6.E_2 responseBody = this.owner.httpClient.b(this.request).f().g;
        // A response without g yields null instead of throwing, so callers must handle a null
        // result.
        if (responseBody != null) {
            return responseBody.f();
        }
        return null;
    }
}
