/*
 * Suspend lambda that calls d on f6.d_2.d with a new e6.d_2 and a captured list. It passes the
 * result to d on its C1.b_2 receiver under SettingsKeys.BUY_PRESETS_KEY, then returns Unit. create
 * binds the receiver and invoke runs the body at once.
 */
package app.wallet;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class SaveListLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The list is held by reference, so its contents at run time, not at capture, are what get
     * passed on.
     */
    public final ArrayList $list;
    public Object L$0;

    public SaveListLambda(ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.$list = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy shares the list, and the receiver is kept in L$0.
        SaveListLambda saveListLambda = new SaveListLambda(this.$list, continuation);
        saveListLambda.L$0 = obj;
        return saveListLambda;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a C1.b_2, or the cast throws ClassCastException.
        return ((SaveListLambda) create((C1.b_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown here, before the list is touched.
        ResultKt.throwOnFailure(obj);
        C1.b_2 preferenceWriter = (C1.b_2) this.L$0;
        f6.d_2 jsonEncoder = f6.d_2.d;
        // getClass() on a null instance would throw NullPointerException at this point.
        jsonEncoder.getClass();
        // The argument to the receiver's d is what f6.d_2.d returns for a new e6.d_2(e6.v_2.a, 0)
        // and the list.
        preferenceWriter.d(SettingsKeys.BUY_PRESETS_KEY, jsonEncoder.d(new e6.d_2(e6.v_2.a, 0), this.$list));
        return Unit.INSTANCE;
    }
}
