/*
 * When resumed, records the value in result, sets label's high bit so that a label of 1 reads
 * 0x80000001, and calls TokenRepository.toggleFlow with itself.
 */
package app.wallet;

/** Continuation wrapper for TokenRepository.toggleFlow. */
public final class SettingsCont3 extends c4.c_2 {
    public int label;
    public Object result;
    public final TokenRepository owner;
    public TokenRepository store;

    public SettingsCont3(TokenRepository repo, c4.c_2 continuation) {
        super(continuation);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.toggleFlow(this);
    }
}
