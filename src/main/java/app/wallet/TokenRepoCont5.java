/*
 * Re-enters SolanaClient.getTokenBalance with two nulls and itself after result takes the resumed
 * value and label gains its top bit; repo stays unwritten here.
 */
package app.wallet;

public final class TokenRepoCont5 extends c4.c_2 {
    public int label;
    public Object result;
    public final SolanaClient owner;
    public SolanaClient repo;

    public TokenRepoCont5(SolanaClient solanaClient, c4.c_2 continuation) {
        super(continuation);
        this.owner = solanaClient;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.getTokenBalance(null, null, this);
    }
}
