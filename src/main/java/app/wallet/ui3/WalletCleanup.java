/*
 * Runs Cleanable.cleanup once as a coroutine body. create makes a fresh instance holding the same
 * Cleanable. invoke builds one through create and runs invokeSuspend at once, so the body finishes
 * without suspending and returns Unit.
 */
package app.wallet.ui3;

import app.coroutines.CoroutineScope;
import continuations.SuspendLambda;
import coroutines.Continuation;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import lang.Unit;
import result.ResultKt;
import state.Cleanable;

public final class WalletCleanup extends SuspendLambda implements Function2 {
    public final Cleanable content;

    public WalletCleanup(Cleanable cleanable, Continuation continuation) {
        super(2, continuation);
        this.content = cleanable;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WalletCleanup(this.content, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope and the second a Continuation, or these
        // casts throw ClassCastException.
        WalletCleanup walletCleanup = (WalletCleanup) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        walletCleanup.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failed Result; an exception from cleanup propagates to the
        // caller of invoke.
        ResultKt.throwOnFailure(obj);
        this.content.cleanup();
        return Unit.INSTANCE;
    }
}
