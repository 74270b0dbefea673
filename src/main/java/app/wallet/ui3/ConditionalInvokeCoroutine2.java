/*
 * Suspend lambda that runs the stored action only when the form state in stateHolder reports
 * isValid. The check happens once, when the coroutine body runs, and the body never suspends.
 */
package app.wallet.ui3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ConditionalInvokeCoroutine2 extends SuspendLambda implements Function2 {
    public final Function0 action;
    public final U.Z_2 stateHolder;

    /**
     * The action is the last parameter. create passes the same holder and action along with the
     * new continuation.
     */
    public ConditionalInvokeCoroutine2(U.Z_2 mutableState, Continuation continuation, Function0 function0) {
        super(2, continuation);
        this.action = function0;
        this.stateHolder = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ConditionalInvokeCoroutine2(this.stateHolder, continuation, this.action);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ConditionalInvokeCoroutine2) create((G5.C_2) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        O.e_2.p0(result);
        // The held value is cast to WithdrawFormState. A holder with any other value type
        // therefore throws here rather than skipping the action.
        if (((WithdrawFormState) this.stateHolder.getValue()).isValid) {
            this.action.invoke();
        }
        return Unit.INSTANCE;
    }
}
