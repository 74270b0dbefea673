/*
 * Resume record for JupiterApi.executeTriggerOrder: on resume it stores the outcome and calls that
 * method again, passing itself as the continuation.
 */
package app.wallet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ExecuteContinuation extends ContinuationImpl {

    public JupiterApi L$0;

    public Object result;

    public int label;

    public final JupiterApi this$0;

    public ExecuteContinuation(JupiterApi jupiterApi, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = jupiterApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume. Both ordinary arguments are passed as null on
        // re-entry.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.executeTriggerOrder(null, null, this);
    }
}
