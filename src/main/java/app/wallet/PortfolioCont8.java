/*
 * For MarketRepository.loadFavourites: invokeSuspend writes result, ORs the sign bit into label
 * and passes null plus itself; the returned value goes straight back to the caller.
 */
package app.wallet;

/** Continuation state machine for MarketRepository.loadFavourites. */
public final class PortfolioCont8 extends c4.c_2 {
    public int label;
    public Object result;
    public final MarketRepository owner;
    public MarketRepository service;

    public PortfolioCont8(MarketRepository repo, c4.c_2 continuation) {
        super(continuation);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.loadFavourites(null, this);
    }
}
