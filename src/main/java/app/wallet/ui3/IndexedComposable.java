/*
 * Replays an IconPainters.IndexedContent call with a stored kind, index and ComposeModifierChain
 * each time it is invoked with a Composer.
 */
package app.wallet.ui3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.compose.ComposeModifierChain;
import app.ui.icons.IconPainters;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexedComposable implements Function2<Composer, Integer, Object> {
    /**
     * This class never branches on kind; it only forwards kind as the first argument of
     * IndexedContent.
     */
    public final int kind;
    public final int index;
    public final ComposeModifierChain theme;
    public final int flags;

    public IndexedComposable(int kind, int index, ComposeModifierChain theme, int flags) {
        this.kind = kind;
        this.index = index;
        this.theme = theme;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        IconPainters.IndexedContent(this.kind, this.index, this.theme, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
