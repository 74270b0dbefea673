/*
 * For SolanaClient.simulateTransaction: invokeSuspend keeps the resumed value, turns on label's
 * top bit and calls simulateTransaction with null and itself, and it declares K2.r_2 in its throws
 * clause.
 */
package app.wallet;

/** Continuation state machine for SolanaClient.simulateTransaction. */
public final class TokenRepoCont10 extends c4.c_2 {
    public int label;
    public Object result;
    public final SolanaClient owner;
    public SolanaClient repo;

    public TokenRepoCont10(SolanaClient solanaClient, c4.c_2 continuation) {
        super(continuation);
        this.owner = solanaClient;
    }

    @Override
    public final Object invokeSuspend(Object result) throws K2.r_2 {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.simulateTransaction(null, this);
    }
}
