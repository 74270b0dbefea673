/*
 * Re-enters TokenRepository.isUsdc with itself as the only argument after storing the resumed
 * value and turning on label's sign bit.
 */
package app.wallet;

/** Continuation wrapper for TokenRepository.isUsdc. */
public final class SettingsCont5 extends c4.c_2 {
    public int label;
    public Object result;
    public final TokenRepository owner;

    public SettingsCont5(TokenRepository repo, c4.c_2 continuation) {
        super(continuation);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.isUsdc(this);
    }
}
