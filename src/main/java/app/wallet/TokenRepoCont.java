/*
 * Resumes SolanaClient.accountExists: saves the value it is resumed with, sets label's sign bit
 * and calls accountExists with null and itself; repo is never written here.
 */
package app.wallet;

public final class TokenRepoCont extends c4.c_2 {
    public int label;
    public Object result;
    public final SolanaClient owner;
    public SolanaClient repo;

    public TokenRepoCont(SolanaClient repo, c4.c_2 continuation) {
        super(continuation);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.accountExists(null, this);
    }
}
