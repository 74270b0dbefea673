/*
 * Suspend lambda that calls d on its C1.b_2 receiver with SettingsKeys.NOTIFICATIONS_ENABLED_KEY
 * and a captured boolean, then returns Unit. create binds the receiver, invoke runs the body
 * straight away, and the body never suspends.
 */
package app.wallet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveBooleanLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed through unchanged, so false goes to d as false rather than being skipped.
     */
    public final boolean $value;
    public Object L$0;

    public SaveBooleanLambda(boolean value, Continuation continuation) {
        super(2, continuation);
        this.$value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh copy holding the same boolean. The receiver is parked in L$0 for
        // invokeSuspend to read.
        SaveBooleanLambda saveBooleanLambda = new SaveBooleanLambda(this.$value, continuation);
        saveBooleanLambda.L$0 = obj;
        return saveBooleanLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a C1.b_2, or the cast throws ClassCastException.
        return ((SaveBooleanLambda) create((C1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown here, before d is called.
        ResultKt.throwOnFailure(obj);
        ((C1.b_2) this.L$0).d(SettingsKeys.NOTIFICATIONS_ENABLED_KEY, this.$value);
        return Unit.INSTANCE;
    }
}
