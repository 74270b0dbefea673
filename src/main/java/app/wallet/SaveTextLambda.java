/*
 * Suspend lambda that calls d on its C1.b_2 receiver with SettingsKeys.CUSTOM_RPC_URL_KEY and a
 * captured string, then returns Unit. create binds the receiver, invoke runs the body immediately,
 * and it never suspends.
 */
package app.wallet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveTextLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Not parsed or validated here. Any string, including null or empty, reaches d as given.
     */
    public final String $url;
    public Object L$0;

    public SaveTextLambda(String str, Continuation continuation) {
        super(2, continuation);
        this.$url = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps the same string, and the receiver is stored in L$0.
        SaveTextLambda saveTextLambda = new SaveTextLambda(this.$url, continuation);
        saveTextLambda.L$0 = obj;
        return saveTextLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a C1.b_2, or the cast throws ClassCastException.
        return ((SaveTextLambda) create((C1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown here, before d is called.
        ResultKt.throwOnFailure(obj);
        ((C1.b_2) this.L$0).d(SettingsKeys.CUSTOM_RPC_URL_KEY, this.$url);
        return Unit.INSTANCE;
    }
}
