/*
 * Suspend lambda that, when run in a coroutine scope, calls b on the held cache object once and
 * finishes with Unit without suspending.
 */
package app.wallet.ui3;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class ClearCacheCoroutine extends SuspendLambda implements Function2 {
    public final l0.n_2 cache;

    public ClearCacheCoroutine(l0.n_2 cacheStore, Continuation continuation) {
        super(2, continuation);
        this.cache = cacheStore;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearCacheCoroutine(this.cache, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ClearCacheCoroutine) create((G5.C_2) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        O.e_2.p0(result);
        this.cache.b();
        return Unit.INSTANCE;
    }
}
