/*
 * Resume record for MarketRepository.process: on resume it stores the outcome and calls process
 * again, passing this continuation as its only argument.
 */
package app.wallet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessContinuation extends ContinuationImpl {

    public MarketRepository L$0;

    public J5.f0_2 L$1;

    public Object result;

    public int label;

    public final MarketRepository this$0;

    public ProcessContinuation(MarketRepository marketRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = marketRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label flags the call as a resume of process rather than a new run.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.process(this);
    }
}
