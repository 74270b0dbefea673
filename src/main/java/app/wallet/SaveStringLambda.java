/*
 * Suspend lambda that calls d on its C1.b_2 receiver with SettingsKeys.CHART_PROVIDER_KEY and a
 * captured string, then returns Unit. create binds the receiver, invoke runs the body at once, and
 * it never suspends.
 */
package app.wallet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveStringLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed on with no null, empty or format check in this class.
     */
    public final String $value;
    public Object L$0;

    public SaveStringLambda(String str, Continuation continuation) {
        super(2, continuation);
        this.$value = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets a fresh copy with the same string. The receiver is kept in L$0.
        SaveStringLambda saveStringLambda = new SaveStringLambda(this.$value, continuation);
        saveStringLambda.L$0 = obj;
        return saveStringLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a C1.b_2, or the cast throws ClassCastException.
        return ((SaveStringLambda) create((C1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown here, before d is called.
        ResultKt.throwOnFailure(obj);
        ((C1.b_2) this.L$0).d(SettingsKeys.CHART_PROVIDER_KEY, this.$value);
        return Unit.INSTANCE;
    }
}
