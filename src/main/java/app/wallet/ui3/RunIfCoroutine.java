/*
 * Runs a stored callback as a coroutine body unless the skip flag is set. invoke builds a fresh
 * copy through create, runs invokeSuspend with Unit and returns Unit, so the callback runs at most
 * once per invoke.
 */
package app.wallet.ui3;

import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RunIfCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean skip;
    public final Function0 onRun;

    public RunIfCoroutine(boolean skip, Function0 onRun, Continuation continuation) {
        super(2, continuation);
        this.skip = skip;
        this.onRun = onRun;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RunIfCoroutine(this.skip, this.onRun, continuation);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a CoroutineScope. Any other value fails the cast, even though the declared
        // type is Object.
        RunIfCoroutine coroutine = (RunIfCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown here, before the skip check.
        ResultKt.throwOnFailure(result);
        if (!this.skip) {
            this.onRun.invoke();
        }
        return Unit.INSTANCE;
    }
}
