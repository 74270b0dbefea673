/*
 * Resume record for MarketRepository.loadList: on resume it stores the outcome and calls loadList
 * again, with this object as its only argument.
 */
package app.wallet;

import java.util.List;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ListContinuation extends ContinuationImpl {

    public Object L$0;

    public List L$1;

    public Object result;

    public int label;

    public final MarketRepository this$0;

    public ListContinuation(MarketRepository marketRepository, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = marketRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks a resume. loadList takes only the continuation, so it needs
        // no null placeholders.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadList(this);
    }
}
