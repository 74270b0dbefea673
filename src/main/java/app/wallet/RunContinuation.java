/*
 * Resume record for FeedRepository2.run: on resume it stores the outcome and calls run again, with
 * this object as the only argument.
 */
package app.wallet;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunContinuation extends ContinuationImpl {

    public FeedRepository2 L$0;

    public Object result;

    public int label;

    public final FeedRepository2 this$0;

    public RunContinuation(FeedRepository2 feedRepository2, Continuation continuation) {
        super(continuation);
        this.this$0 = feedRepository2;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks the re-entry into run as a resume, not a fresh call.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.run(this);
    }
}
