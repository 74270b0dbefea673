/*
 * Resume record for JupiterApi.authenticate: on resume it saves the outcome and calls authenticate
 * again, passing itself as the continuation.
 */
package app.wallet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {

    public JupiterApi L$0;

    public String L$1;

    public String L$2;

    public Object result;

    public int label;

    public final JupiterApi this$0;

    public ResolveContinuation(JupiterApi jupiterApi, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = jupiterApi;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws K2.r_2 {
        this.result = obj;
        // The sign bit on label marks a resume. The ordinary argument goes in as null, and any
        // K2.r_2 thrown propagates.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.authenticate(null, this);
    }
}
