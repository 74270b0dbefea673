/*
 * A coroutine body that calls onCollected when the PinUiState held by state has unlocked set, and
 * otherwise returns with no effect. create copies the captured state and callback into a fresh
 * instance. invoke builds that instance and runs its body directly.
 */
package app.wallet.ui;

import U.Z_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CollectedSideEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Function0 onCollected;
    public final Z_2 state;

    public CollectedSideEffect(Z_2 arg1, Continuation arg2, Function0 arg3) {
        super(2, arg2);
        this.onCollected = arg3;
        this.state = arg1;
    }

    @Override
    public final Continuation create(Object arg1, Continuation arg2) {
        return new CollectedSideEffect(this.state, arg2, this.onCollected);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        return ((CollectedSideEffect) create((CoroutineScope) arg1, (Continuation) arg2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object arg1) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        O.e_2.p0(arg1);
        // The value is read when the body runs, not when the instance is built, so a change made
        // before launch is seen. A value that is not a PinUiState fails the cast.
        if (((PinUiState) this.state.getValue()).unlocked) {
            this.onCollected.invoke();
        }
        return Unit.INSTANCE;
    }
}
