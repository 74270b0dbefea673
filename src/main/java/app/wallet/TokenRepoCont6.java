/*
 * For SolanaClient.waitForConfirmation: besides result and label it exposes an address string and
 * offset and count ints; invokeSuspend saves the value, sets label's sign bit and calls the method
 * with null, 0 and itself.
 */
package app.wallet;

/** Continuation state machine for SolanaClient.waitForConfirmation. */
public final class TokenRepoCont6 extends c4.c_2 {
    public int label;
    public Object result;
    public final SolanaClient owner;
    public SolanaClient repo;
    public String address;
    public int offset;
    public int count;

    public TokenRepoCont6(SolanaClient solanaClient, c4.c_2 continuation) {
        super(continuation);
        this.owner = solanaClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.waitForConfirmation(null, 0, this);
    }
}
