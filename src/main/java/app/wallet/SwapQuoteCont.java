/*
 * Resumes TransactionHistoryRepository.refreshPortfolio with null, 0.0, 0.0 and itself after
 * storing the incoming value and setting label's sign bit; two doubles, an ArrayList and a key
 * string sit in public fields this class never writes.
 */
package app.wallet;

/** Continuation wrapper for TransactionHistoryRepository.refreshPortfolio. */
public final class SwapQuoteCont extends c4.c_2 {
    public int label;
    public Object result;
    public final TransactionHistoryRepository owner;
    public double slippage;
    public TransactionHistoryRepository service;
    public java.util.ArrayList items;
    public double amount;
    public String key;

    public SwapQuoteCont(TransactionHistoryRepository repo, c4.c_2 continuation) {
        super(continuation);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.refreshPortfolio(null, 0.0d, 0.0d, this);
    }
}
