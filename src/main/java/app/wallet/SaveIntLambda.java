/*
 * Suspend lambda that calls d on its C1.b_2 receiver with SettingsKeys.SLIPPAGE_BPS_KEY and a
 * captured int, then returns Unit. create binds the receiver, invoke runs the body at once, and it
 * has no suspension point.
 */
package app.wallet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveIntLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Unchecked here. Zero and negative ints are passed on exactly as given.
     */
    public final int $value;
    public Object L$0;

    public SaveIntLambda(int value, Continuation continuation) {
        super(2, continuation);
        this.$value = value;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The fresh copy keeps the same int, and the receiver is stored in L$0.
        SaveIntLambda saveIntLambda = new SaveIntLambda(this.$value, continuation);
        saveIntLambda.L$0 = obj;
        return saveIntLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a C1.b_2, or the cast throws ClassCastException.
        return ((SaveIntLambda) create((C1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown before the int is boxed into an Integer for d.
        ResultKt.throwOnFailure(obj);
        ((C1.b_2) this.L$0).d(SettingsKeys.SLIPPAGE_BPS_KEY, new Integer(this.$value));
        return Unit.INSTANCE;
    }
}
