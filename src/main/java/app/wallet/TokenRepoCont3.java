/*
 * Resumes SolanaClient.getLatestBlockhash by storing the incoming value, ORing Integer.MIN_VALUE
 * into label and calling the method with only itself; K2.r_2 is declared as thrown.
 */
package app.wallet;

public final class TokenRepoCont3 extends c4.c_2 {
    public int label;
    public Object result;
    public final SolanaClient owner;
    public SolanaClient repo;

    public TokenRepoCont3(SolanaClient solanaClient, c4.c_2 continuation) {
        super(continuation);
        this.owner = solanaClient;
    }

    @Override
    public final Object invokeSuspend(Object result) throws K2.r_2 {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.getLatestBlockhash(this);
    }
}
