// Stand-in for g0.a_2, the minified holder of Compose's Composer.materialize: d(composer, modifier).
package g0;

import U.p_2;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

public final class a_2 {
    private a_2() {
    }

    public static Modifier d(p_2 composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer.real, modifier);
    }
}
