/*
 * Re-invokes MarketRepository.fetchGraduatedTokens with itself as the sole argument, after setting
 * result and label's top bit; here it is an instance call on the owner.
 */
package app.wallet;

/** Continuation state machine for MarketRepository.fetchGraduatedTokens. */
public final class PortfolioCont4 extends c4.c_2 {
    public int label;
    public Object result;
    public final MarketRepository owner;

    public PortfolioCont4(MarketRepository repo, c4.c_2 continuation) {
        super(continuation);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.fetchGraduatedTokens(this);
    }
}
