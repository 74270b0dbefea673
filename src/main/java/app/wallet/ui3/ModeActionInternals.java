package app.wallet.ui3;

import io.ktor.http.parsing.ParserDslKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The modes of ModeAction other than 0: Ktor's parser DSL, which R8 merged into it. The real
 * library is in the build.
 */
public final class ModeActionInternals implements Function0<Object> {
    public final int mode;
    public final Function1 onResult;

    public ModeActionInternals(int mode, Function1 onResult) {
        this.mode = mode;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        // Any non-zero mode hands onResult to ParserDslKt.a and returns whatever that gives back.
        return ParserDslKt.a(this.onResult);
    }
}
