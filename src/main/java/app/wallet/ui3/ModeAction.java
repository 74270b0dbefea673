package app.wallet.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ModeAction implements Function0<Object> {
    public final int mode;
    public final Function1 onResult;

    public ModeAction(int mode, Function1 onResult) {
        this.mode = mode;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        // Mode 0 reports the native SOL token directly; the other modes, Ktor's, are
        // ModeActionInternals.
        NativeSolToken nativeSol = NativeSolToken.INSTANCE;
        this.onResult.invoke(nativeSol);
        return Unit.INSTANCE;
    }
}
