package app.wallet.ui;

import U.Z_2;

import android.content.Context;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Attaches the view model to the activity at most once, tracked through sheetShown, and only while
 * visible is true.
 */
public final class ContextSheetEffect extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;
    public final PinViewModel viewModel;
    public final Z_2 visible;
    public final Z_2 sheetShown;

    public ContextSheetEffect(Context arg1, PinViewModel arg2, Z_2 arg3, Z_2 arg4, Continuation arg5) {
        super(2, arg5);
        this.context = arg1;
        this.viewModel = arg2;
        this.visible = arg3;
        this.sheetShown = arg4;
    }

    @Override
    public final Continuation create(Object arg1, Continuation arg2) {
        return new ContextSheetEffect(this.context, this.viewModel, this.visible, this.sheetShown, arg2);
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        return ((ContextSheetEffect) create((CoroutineScope) arg1, (Continuation) arg2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object arg1) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        O.e_2.p0(arg1);
        if (((Boolean) this.visible.getValue()).booleanValue()) {
            Z_2 sheetShown = this.sheetShown;
            // When sheetShown is already true, nothing happens, even if visible has switched off
            // and back on.
            if (!(Boolean) sheetShown.getValue()) {
                // This is set before the context check, so a context that is not a FragmentActivity still
                // counts as shown and attach is not retried on later runs.
                sheetShown.setValue(Boolean.TRUE);
                Context val = this.context;
                // Only a Context that is itself a FragmentActivity qualifies. Wrapper contexts are not
                // unwrapped, so for them attach is skipped.
                androidx.fragment.app.FragmentActivity activity = val instanceof androidx.fragment.app.FragmentActivity ? (androidx.fragment.app.FragmentActivity) val : null;
                if (activity == null) {
                    return Unit.INSTANCE;
                }
                this.viewModel.attach(activity);
            }
        }
        return Unit.INSTANCE;
    }
}
