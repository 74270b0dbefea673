/*
 * Suspend lambda that calls d on its C1.b_2 receiver with
 * SettingsKeys.BIOMETRIC_UNLOCK_ENABLED_KEY and a captured boolean, then returns Unit. create
 * binds the receiver, invoke runs the body straight away, and the body never suspends.
 */
package app.wallet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveFlagLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Sent as is, so turning the option off passes false rather than removing anything.
     */
    public final boolean $flag;
    public Object L$0;

    public SaveFlagLambda(boolean flag, Continuation continuation) {
        super(2, continuation);
        this.$flag = flag;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh copy with the same flag. The receiver lands in L$0.
        SaveFlagLambda saveFlagLambda = new SaveFlagLambda(this.$flag, continuation);
        saveFlagLambda.L$0 = obj;
        return saveFlagLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a C1.b_2, or the cast throws ClassCastException.
        return ((SaveFlagLambda) create((C1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown here, before d is called.
        ResultKt.throwOnFailure(obj);
        ((C1.b_2) this.L$0).d(SettingsKeys.BIOMETRIC_UNLOCK_ENABLED_KEY, this.$flag);
        return Unit.INSTANCE;
    }
}
