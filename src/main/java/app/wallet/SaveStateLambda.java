/*
 * Suspend lambda that calls d on its C1.b_2 receiver with SettingsKeys.APP_LOCK_METHOD_KEY and the
 * value field of a captured Command, then returns Unit. create binds the receiver, and invoke runs
 * the body immediately.
 */
package app.wallet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Held by reference. value is read only when the body executes.
     */
    public final Command $state;
    public Object L$0;

    public SaveStateLambda(Command command, Continuation continuation) {
        super(2, continuation);
        this.$state = command;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy shares the same Command, and the receiver goes into L$0.
        SaveStateLambda saveStateLambda = new SaveStateLambda(this.$state, continuation);
        saveStateLambda.L$0 = obj;
        return saveStateLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a C1.b_2, or the cast throws ClassCastException.
        return ((SaveStateLambda) create((C1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown here before the command is read.
        ResultKt.throwOnFailure(obj);
        C1.b_2 preferenceWriter = (C1.b_2) this.L$0;
        // A null command throws NullPointerException here when value is read.
        preferenceWriter.d(SettingsKeys.APP_LOCK_METHOD_KEY, this.$state.value);
        return Unit.INSTANCE;
    }
}
