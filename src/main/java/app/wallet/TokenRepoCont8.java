/*
 * Holds an address, two byte arrays and a long for SolanaClient.sendEncryptedMessage;
 * invokeSuspend saves the resumed value, sets label's sign bit and calls the method with null,
 * null, 0L and itself.
 */
package app.wallet;

/** Continuation state machine for SolanaClient.sendEncryptedMessage. */
public final class TokenRepoCont8 extends c4.c_2 {
    public int label;
    public Object result;
    public final SolanaClient owner;
    public SolanaClient repo;
    public String address;
    public byte[] publicKey;
    public byte[] signature;
    public long amount;

    public TokenRepoCont8(SolanaClient solanaClient, c4.c_2 continuation) {
        super(continuation);
        this.owner = solanaClient;
    }

    @Override
    public final Object invokeSuspend(Object result) throws K2.r_2, java.io.IOException {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.sendEncryptedMessage(null, null, 0L, this);
    }
}
