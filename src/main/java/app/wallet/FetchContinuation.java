/*
 * Resume record for MarketRepository.fetch: on resume it saves the outcome and calls fetch again,
 * with this object as its only argument.
 */
package app.wallet;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {

    public J5.f0_2 L$0;

    public Object result;

    public int label;

    public final MarketRepository this$0;

    public FetchContinuation(MarketRepository marketRepository, Continuation continuation) {
        super(continuation);
        this.this$0 = marketRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label tells the re-entered fetch that it is resuming rather than
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(this);
    }
}
