/*
 * When resumed, stores the value in result, sets label's sign bit and calls owner.postTriggerApi
 * with three nulls followed by itself.
 */
package app.wallet;

/** Continuation wrapper for JupiterApi.postTriggerApi. */
public final class ChainRpcCont extends c4.c_2 {
    public int label;
    public Object result;
    public final JupiterApi owner;
    public String key;

    public ChainRpcCont(JupiterApi api, c4.c_2 continuation) {
        super(continuation);
        this.owner = api;
    }

    @Override
    public final Object invokeSuspend(Object result) throws K2.r_2 {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // The owner's return value goes back unchanged to the caller of invokeSuspend.
        return owner.postTriggerApi(null, null, null, this);
    }
}
