/*
 * Suspend lambda that calls d on its C1.b_2 receiver with SettingsKeys.APP_THEME_KEY and the value
 * field of a captured ThemeMode, then returns Unit. create binds the receiver, and invoke runs the
 * body immediately.
 */
package app.wallet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveValueLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only the reference is captured, so value is read when the body runs, not at construction.
     */
    public final ThemeMode $holder;
    public Object L$0;

    public SaveValueLambda(ThemeMode valueHolder, Continuation continuation) {
        super(2, continuation);
        this.$holder = valueHolder;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Copies share the same ThemeMode reference, and the receiver goes into L$0.
        SaveValueLambda saveValueLambda = new SaveValueLambda(this.$holder, continuation);
        saveValueLambda.L$0 = obj;
        return saveValueLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a C1.b_2, or the cast throws ClassCastException.
        return ((SaveValueLambda) create((C1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Reading the static key before the failure check has no side effect, so the order here
        // does not matter.
        C1.f preferenceKey = SettingsKeys.APP_THEME_KEY;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown here. A null holder would then throw NullPointerException
        // when value is read.
        ResultKt.throwOnFailure(obj);
        ((C1.b_2) this.L$0).d(preferenceKey, this.$holder.value);
        return Unit.INSTANCE;
    }
}
