/*
 * When resumed, saves the value in result, flags label's sign bit (label 2 reads 0x80000002) and
 * calls SolanaClient.getBalance with null and itself.
 */
package app.wallet;

public final class TokenRepoCont4 extends c4.c_2 {
    public int label;
    public Object result;
    public final SolanaClient owner;
    public SolanaClient repo;

    public TokenRepoCont4(SolanaClient solanaClient, c4.c_2 continuation) {
        super(continuation);
        this.owner = solanaClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.getBalance(null, this);
    }
}
