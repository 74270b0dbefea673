/*
 * Suspend lambda that calls d on its C1.b_2 receiver with SettingsKeys.APP_LANGUAGE_KEY and the
 * value field of a captured SessionState, then returns Unit. create binds the receiver, and invoke
 * runs the body straight away.
 */
package app.wallet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveSessionLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Only the reference is stored. value is taken from it when the body runs.
     */
    public final SessionState $session;
    public Object L$0;

    public SaveSessionLambda(SessionState sessionState, Continuation continuation) {
        super(2, continuation);
        this.$session = sessionState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The fresh copy shares the same SessionState, and the receiver is stored in L$0.
        SaveSessionLambda saveSessionLambda = new SaveSessionLambda(this.$session, continuation);
        saveSessionLambda.L$0 = obj;
        return saveSessionLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a C1.b_2, or the cast throws ClassCastException.
        return ((SaveSessionLambda) create((C1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown here before anything is read.
        ResultKt.throwOnFailure(obj);
        C1.b_2 preferenceWriter = (C1.b_2) this.L$0;
        // A null session throws NullPointerException here when value is read.
        preferenceWriter.d(SettingsKeys.APP_LANGUAGE_KEY, this.$session.value);
        return Unit.INSTANCE;
    }
}
