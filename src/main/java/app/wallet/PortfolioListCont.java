/*
 * Resumes MarketRepository.enrichWithMetadata with null and itself after saving the resumed value
 * and setting label's sign bit; the public list field is not touched here.
 */
package app.wallet;

/** Continuation state machine for MarketRepository.enrichWithMetadata. */
public final class PortfolioListCont extends c4.c_2 {
    public int label;
    public Object result;
    public final MarketRepository owner;
    public java.util.List list;

    public PortfolioListCont(MarketRepository repo, c4.c_2 continuation) {
        super(continuation);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.enrichWithMetadata(null, this);
    }
}
