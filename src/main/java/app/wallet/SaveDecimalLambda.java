/*
 * Suspend lambda that calls d on its C1.b_2 receiver with SettingsKeys.PRIORITY_FEE_SOL_KEY and a
 * captured double, then returns Unit. create binds the receiver, invoke runs the body at once, and
 * nothing in it suspends.
 */
package app.wallet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveDecimalLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Not range-checked here. Negative values, NaN and infinities reach d unchanged.
     */
    public final double $value;
    public Object L$0;

    public SaveDecimalLambda(double d, Continuation continuation) {
        super(2, continuation);
        this.$value = d;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps the same double, and the receiver goes into L$0.
        SaveDecimalLambda saveDecimalLambda = new SaveDecimalLambda(this.$value, continuation);
        saveDecimalLambda.L$0 = obj;
        return saveDecimalLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a C1.b_2, or the cast throws ClassCastException.
        return ((SaveDecimalLambda) create((C1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown before the value is boxed into a Double and handed to d.
        ResultKt.throwOnFailure(obj);
        ((C1.b_2) this.L$0).d(SettingsKeys.PRIORITY_FEE_SOL_KEY, new Double(this.$value));
        return Unit.INSTANCE;
    }
}
