/*
 * Calls TokenRepository.syncWalletKey with itself once result holds the resumed value and label's
 * sign bit is set, returning that call's value.
 */
package app.wallet;

/** Continuation wrapper for TokenRepository.syncWalletKey. */
public final class SettingsCont2 extends c4.c_2 {
    public int label;
    public Object result;
    public final TokenRepository owner;

    public SettingsCont2(TokenRepository repo, c4.c_2 continuation) {
        super(continuation);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.syncWalletKey(this);
    }
}
