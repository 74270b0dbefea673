/*
 * Suspend lambda that, given a CoroutineScope, calls b on the JupiterApi's client with the
 * captured request and returns the result of calling f on that. create builds a fresh copy tied to
 * the same api and request, and invoke runs that copy at once.
 */
package app.wallet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class FetchLambda extends SuspendLambda implements Function2 {
    public final JupiterApi this$0;
    public final k6.w_2 this$1;

    public FetchLambda(JupiterApi jupiterApi, k6.w_2 request, Continuation continuation) {
        super(2, continuation);
        this.this$0 = jupiterApi;
        this.this$1 = request;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each run gets its own copy, but the request object is shared, not copied.
        return new FetchLambda(this.this$0, this.this$1, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope, or the cast throws ClassCastException. Unit
        // is the initial resume value.
        return ((FetchLambda) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result handed in is rethrown here, before the client is touched.
        ResultKt.throwOnFailure(obj);
        return this.this$0.client.b(this.this$1).f();
    }
}
