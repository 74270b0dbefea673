/*
 * Keeps resume state for MarketRepository.loadMajors, including public service and store slots;
 * invokeSuspend records the resumed value, ORs the sign bit into label and re-calls loadMajors
 * with itself.
 */
package app.wallet;

/** Continuation state machine for MarketRepository.loadMajors. */
public final class PortfolioCont10 extends c4.c_2 {
    public int label;
    public Object result;
    public final MarketRepository owner;
    public MarketRepository service;
    public J5.f0_2 store;

    public PortfolioCont10(MarketRepository repo, c4.c_2 continuation) {
        super(continuation);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.loadMajors(this);
    }
}
