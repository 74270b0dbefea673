/*
 * Wraps one k6.w_2 request for JupiterApi: invoke makes a fresh copy bound to the completion and
 * runs it, and invokeSuspend returns owner.client.b(request).f() directly.
 */
package app.wallet;

public final class LoadTokenBalanceJob extends c4.j implements l4.n_2 {
    public final JupiterApi owner;
    public final k6.w_2 request;

    public LoadTokenBalanceJob(JupiterApi jupiterApi, k6.w_2 request, a4.c_2 continuation) {
        super(2, continuation);
        this.owner = jupiterApi;
        this.request = request;
    }

    @Override
    public final a4.c_2 create(Object value, a4.c_2 continuation) {
        return new LoadTokenBalanceJob(this.owner, this.request, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The casts throw ClassCastException unless scope is a G5.C_2 and completion an a4.c_2;
        // create ignores the value it is given.
        LoadTokenBalanceJob job = (LoadTokenBalanceJob) create((G5.C_2) scope, (a4.c_2) completion);
        W3.B_2 unit = W3.B_2.a;
        return job.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        b4.a_2 suspended = b4.a_2.COROUTINE_SUSPENDED;
        O.e_2.p0(result);
        return this.owner.client.b(this.request).f();
    }
}
