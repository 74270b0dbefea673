/*
 * Backs TokenRepository.resolvePriority: result takes the incoming value, label gets
 * Integer.MIN_VALUE ORed in, and resolvePriority is called again with itself; store is typed as
 * Object.
 */
package app.wallet;

/** Continuation wrapper for TokenRepository.resolvePriority. */
public final class SettingsCont4 extends c4.c_2 {
    public int label;
    public Object result;
    public final TokenRepository owner;
    public Object store;

    public SettingsCont4(TokenRepository repo, c4.c_2 continuation) {
        super(continuation);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.resolvePriority(this);
    }
}
