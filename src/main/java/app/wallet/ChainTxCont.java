/*
 * Holds resume state for JupiterApi.getTriggerApi; invokeSuspend records the incoming value, ORs
 * Integer.MIN_VALUE into label, and calls the method again with two nulls and itself.
 */
package app.wallet;

/** Continuation wrapper for JupiterApi.getTriggerApi. */
public final class ChainTxCont extends c4.c_2 {
    public int label;
    public Object result;
    public final JupiterApi owner;
    public String key;

    public ChainTxCont(JupiterApi api, c4.c_2 continuation) {
        super(continuation);
        this.owner = api;
    }

    @Override
    public final Object invokeSuspend(Object result) throws K2.r_2 {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.getTriggerApi(null, null, this);
    }
}
