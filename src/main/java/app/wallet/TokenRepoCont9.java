/*
 * Keeps an address, seven byte arrays, a long and a flag for SolanaClient.sendSplTransfer;
 * invokeSuspend saves the resumed value and calls the method again with itself third among its
 * seven arguments.
 */
package app.wallet;

/** Continuation state machine for SolanaClient.sendSplTransfer. */
public final class TokenRepoCont9 extends c4.c_2 {
    public int label2;
    public int label;
    public Object result;
    public final SolanaClient owner;
    public SolanaClient repo;
    public String address;
    public byte[] keyA;
    public byte[] keyB;
    public byte[] keyC;
    public byte[] keyD;
    public byte[] keyE;
    public byte[] keyF;
    public byte[] keyG;
    public long amount;
    public boolean flag;

    public TokenRepoCont9(SolanaClient solanaClient, c4.c_2 continuation) {
        super(continuation);
        this.owner = solanaClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit goes into label2, not label, which this class never changes.
        label2 |= Integer.MIN_VALUE;
        return owner.sendSplTransfer(0, 0L, this, null, null, null, null);
    }
}
