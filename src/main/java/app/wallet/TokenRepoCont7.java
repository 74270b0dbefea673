/*
 * Resumes SolanaClient.sendTransaction with null, false and itself after storing the incoming
 * value and setting label's top bit; address and repo are public fields not written here.
 */
package app.wallet;

/** Continuation state machine for SolanaClient.sendTransaction. */
public final class TokenRepoCont7 extends c4.c_2 {
    public int label;
    public Object result;
    public final SolanaClient owner;
    public SolanaClient repo;
    public String address;

    public TokenRepoCont7(SolanaClient solanaClient, c4.c_2 continuation) {
        super(continuation);
        this.owner = solanaClient;
    }

    @Override
    public final Object invokeSuspend(Object result) throws K2.r_2 {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.sendTransaction(null, false, this);
    }
}
