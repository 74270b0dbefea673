/*
 * Suspend lambda that calls d on its C1.b_2 receiver with SettingsKeys.QUICK_BUY_QUOTE_TOKEN_KEY
 * and a captured string, then returns Unit. create binds the receiver, invoke runs the body at
 * once, and it has no suspension point.
 */
package app.wallet;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveTitleLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Passed on unchanged. This class does not check whether the string is null or empty.
     */
    public final String $symbol;
    public Object L$0;

    public SaveTitleLambda(String str, Continuation continuation) {
        super(2, continuation);
        this.$symbol = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A fresh copy per run with the same string. The receiver lives in L$0.
        SaveTitleLambda saveTitleLambda = new SaveTitleLambda(this.$symbol, continuation);
        saveTitleLambda.L$0 = obj;
        return saveTitleLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a C1.b_2, or the cast throws ClassCastException.
        return ((SaveTitleLambda) create((C1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown here, before d is called.
        ResultKt.throwOnFailure(obj);
        ((C1.b_2) this.L$0).d(SettingsKeys.QUICK_BUY_QUOTE_TOKEN_KEY, this.$symbol);
        return Unit.INSTANCE;
    }
}
