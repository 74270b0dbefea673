/*
 * Resume record for JupiterApi.confirmCancel: on resume it stores the outcome and calls that
 * method again, passing itself as the continuation.
 */
package app.wallet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ComputeContinuation extends ContinuationImpl {

    public JupiterApi L$0;

    public Object result;

    public int label;

    public final JupiterApi this$0;

    public ComputeContinuation(JupiterApi jupiterApi, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = jupiterApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws K2.r_2 {
        this.result = obj;
        // The sign bit on label flags a resume rather than a first call. The four ordinary
        // arguments go in as null.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.confirmCancel(null, null, null, null, this);
    }
}
