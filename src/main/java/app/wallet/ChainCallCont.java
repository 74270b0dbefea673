/*
 * Re-enters JupiterApi.submitSignedTx when resumed: invokeSuspend saves the incoming value in
 * result, flags label, then calls the owner again with null and itself.
 */
package app.wallet;

/** Continuation wrapper for JupiterApi.submitSignedTx. */
public final class ChainCallCont extends c4.c_2 {
    public int label;
    public Object result;
    public final JupiterApi owner;
    public JupiterApi service;

    public ChainCallCont(JupiterApi api, c4.c_2 continuation) {
        super(continuation);
        this.owner = api;
    }

    @Override
    public final Object invokeSuspend(Object result) throws K2.r_2 {
        this.result = result;
        // Only the sign bit changes, so label 3 becomes 0x80000003 and its low bits are kept.
        label |= Integer.MIN_VALUE;
        return owner.submitSignedTx(null, this);
    }
}
