/*
 * Suspend lambda that calls d on its C1.b_2 receiver with SettingsKeys.JITO_TIP_SOL_KEY and a
 * captured double, then returns Unit. create binds the receiver, invoke runs the body immediately,
 * and it never suspends.
 */
package app.wallet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveDoubleLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * No bounds are applied here. Zero, negative numbers and NaN are passed on as given.
     */
    public final double $value;
    public Object L$0;

    public SaveDoubleLambda(double d, Continuation continuation) {
        super(2, continuation);
        this.$value = d;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh copy per run, carrying the same double. The receiver is stored in L$0.
        SaveDoubleLambda saveDoubleLambda = new SaveDoubleLambda(this.$value, continuation);
        saveDoubleLambda.L$0 = obj;
        return saveDoubleLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a C1.b_2, or the cast throws ClassCastException.
        return ((SaveDoubleLambda) create((C1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown here. Otherwise the double is boxed and passed to d.
        ResultKt.throwOnFailure(obj);
        ((C1.b_2) this.L$0).d(SettingsKeys.JITO_TIP_SOL_KEY, new Double(this.$value));
        return Unit.INSTANCE;
    }
}
