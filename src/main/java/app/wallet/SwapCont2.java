/*
 * Keeps a Map and a route string as public slots for TriggerOrderManager.syncOrders; invokeSuspend
 * stores the resumed value, ORs Integer.MIN_VALUE into label and calls syncOrders with two nulls
 * and itself.
 */
package app.wallet;

import java.util.Map;

/** Continuation state machine for TriggerOrderManager.syncOrders. */
public final class SwapCont2 extends c4.c_2 {
    public int label;
    public Object result;
    public final TriggerOrderManager owner;
    public TriggerOrderManager service;
    public Map params;
    public String route;

    public SwapCont2(TriggerOrderManager triggerOrderManager, c4.c_2 continuation) {
        super(continuation);
        this.owner = triggerOrderManager;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.syncOrders(null, null, this);
    }
}
