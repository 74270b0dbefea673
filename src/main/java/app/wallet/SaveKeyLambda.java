/*
 * Suspend lambda that calls d on its C1.b_2 receiver with SettingsKeys.PREFERRED_ENGINE_KEY and
 * the value field of a captured PriceQuote, then returns Unit. create binds the receiver, and
 * invoke runs the body immediately.
 */
package app.wallet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveKeyLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only the reference is captured. value is read from it when the body runs, not when the
     * lambda is built.
     */
    public final PriceQuote $holder;
    public Object L$0;

    public SaveKeyLambda(PriceQuote priceQuote, Continuation continuation) {
        super(2, continuation);
        this.$holder = priceQuote;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy shares the same PriceQuote, and the receiver goes into L$0.
        SaveKeyLambda saveKeyLambda = new SaveKeyLambda(this.$holder, continuation);
        saveKeyLambda.L$0 = obj;
        return saveKeyLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a C1.b_2, or the cast throws ClassCastException.
        return ((SaveKeyLambda) create((C1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown here. A null holder would throw NullPointerException when
        // value is read.
        ResultKt.throwOnFailure(obj);
        ((C1.b_2) this.L$0).d(SettingsKeys.PREFERRED_ENGINE_KEY, this.$holder.value);
        return Unit.INSTANCE;
    }
}
