/*
 * Wraps a single refresh of a Refreshable target as a coroutine body. invoke builds a fresh copy
 * through create, runs invokeSuspend on it with Unit and returns Unit, so no state carries over
 * between runs.
 */
package app.wallet.ui3;

import app.coroutines.CoroutineScope;
import app.state.Refreshable;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FlushCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Refreshable target;

    public FlushCoroutine(Refreshable target, Continuation continuation) {
        super(2, continuation);
        this.target = target;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The scope value is ignored; only the target and the new continuation are carried into
        // the copy.
        return new FlushCoroutine(this.target, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        FlushCoroutine coroutine = (FlushCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before refresh is reached.
        ResultKt.throwOnFailure(result);
        this.target.refresh();
        return Unit.INSTANCE;
    }
}
