/*
 * Resume state for TriggerOrderManager.cancelOrder. Besides result and label, it exposes four
 * String fields, an Exception and two int counters, none of which is written here. invokeSuspend
 * saves the value, sets label's sign bit and calls cancelOrder with three nulls and itself.
 */
package app.wallet;

/** Continuation state machine for TriggerOrderManager.cancelOrder. */
public final class SwapCont extends c4.c_2 {
    public int label;
    public Object result;
    public final TriggerOrderManager owner;
    public TriggerOrderManager service;
    public String inputMint;
    public String outputMint;
    public String amount;
    public String slippage;
    public Exception error;
    public int retries;
    public int attempt;

    public SwapCont(TriggerOrderManager triggerOrderManager, c4.c_2 continuation) {
        super(continuation);
        this.owner = triggerOrderManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.cancelOrder(null, null, null, this);
    }
}
