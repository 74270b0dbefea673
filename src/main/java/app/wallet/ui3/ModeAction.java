package app.wallet.ui3;

import io.ktor.http.parsing.ParserDslKt;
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
        // Any non-zero mode hands onResult to ParserDslKt.a and returns whatever that gives back.
        // Mode 0 reports the native SOL token directly.
        if (this.mode != 0) {
            return ParserDslKt.a(this.onResult);
        }
        NativeSolToken nativeSol = NativeSolToken.INSTANCE;
        this.onResult.invoke(nativeSol);
        return Unit.INSTANCE;
    }
}
