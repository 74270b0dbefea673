/*
 * For TokenRepository.storeWallet: invokeSuspend keeps the resumed value, sets label's top bit and
 * calls storeWallet with null and itself; setting is a public SessionState slot.
 */
package app.wallet;

/** Continuation wrapper for TokenRepository.storeWallet. */
public final class SettingsCont6 extends c4.c_2 {
    public int label;
    public Object result;
    public final TokenRepository owner;
    public SessionState setting;

    public SettingsCont6(TokenRepository repo, c4.c_2 continuation) {
        super(continuation);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.storeWallet(null, this);
    }
}
