/*
 * Holds result and label for MarketRepository.fetchStaticTokens; invokeSuspend fills result, sets
 * label's sign bit and calls the method with null as its first argument and itself last.
 */
package app.wallet;

/** Continuation state machine for MarketRepository.fetchStaticTokens. */
public final class PortfolioCont6 extends c4.c_2 {
    public int label;
    public Object result;
    public final MarketRepository owner;

    public PortfolioCont6(MarketRepository repo, c4.c_2 continuation) {
        super(continuation);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.fetchStaticTokens(null, this);
    }
}
