/*
 * Picks one of three pager coroutines by kind and hands it, with the stored scope, to F_2.z each
 * time it is invoked, returning the Unit singleton.
 */
package app.trench;

import G5.F_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.compose.foundation.pager.PagerState;

public final class CoroutineLauncher implements Function0 {
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * The same PagerState is passed to whichever coroutine is built.
     */
    public final PagerState repo;

    public CoroutineLauncher(int kind, PagerState repo, kotlinx.coroutines.CoroutineScope scope) {
        this.kind = kind;
        this.scope = scope;
        this.repo = repo;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                PagerSelectTabCoroutine0 coroutine = new PagerSelectTabCoroutine0(this.repo);
                F_2.z(this.scope, null, null, coroutine, 3);
                return Unit.INSTANCE;
            }
            case 1: {
                PagerSelectTabCoroutine1 coroutine = new PagerSelectTabCoroutine1(this.repo);
                F_2.z(this.scope, null, null, coroutine, 3);
                return Unit.INSTANCE;
            }
        }
        // Reached for every kind other than 0 and 1, including 2 and negative values, so an
        // unexpected kind still builds PagerSelectTabCoroutine2.
        PagerSelectTabCoroutine2 coroutine = new PagerSelectTabCoroutine2(this.repo);
        F_2.z(this.scope, null, null, coroutine, 3);
        return Unit.INSTANCE;
    }
}
