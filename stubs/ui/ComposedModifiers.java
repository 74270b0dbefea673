// Stand-in for ui.ComposedModifiers, a made-up name of Compose's Composer.materialize.
package ui;

import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import runtime.GroupComposer;

public final class ComposedModifiers {
    private ComposedModifiers() {
    }

    public static Modifier materialize(GroupComposer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer.getComposer(), modifier);
    }
}
