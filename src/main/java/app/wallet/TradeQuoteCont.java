/*
 * Resumes TransactionHistoryRepository.refreshHoldings with null and itself once result holds the
 * incoming value and label has its sign bit; three LinkedHashMaps, a Set and service are public
 * slots this class never writes.
 */
package app.wallet;

import java.util.LinkedHashMap;
import java.util.Set;

/** Continuation wrapper for TransactionHistoryRepository.refreshHoldings. */
public final class TradeQuoteCont extends c4.c_2 {
    public int label;
    public Object result;
    public final TransactionHistoryRepository owner;
    public LinkedHashMap index;
    public TransactionHistoryRepository service;
    public LinkedHashMap pending;
    public LinkedHashMap cache;
    public Set keys;

    public TradeQuoteCont(TransactionHistoryRepository repo, c4.c_2 continuation) {
        super(continuation);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.refreshHoldings(null, this);
    }
}
