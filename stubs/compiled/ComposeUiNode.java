// Stand-in for ComposeUiNode's companion (internal to Compose), as decompiled Kotlin content reads
// it when it emits a layout node by hand: the node's constructor and setters.
package compiled;

import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeUiNode {
    private ComposeUiNode() {
    }

    public static final Function0<Object> Constructor = (Function0) androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
    public static final Function2<Object, MeasurePolicy, Unit> SetMeasurePolicy = (Function2) androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2<Object, CompositionLocalMap, Unit> SetResolvedCompositionLocals = (Function2) androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2<Object, Integer, Unit> SetCompositeKeyHash = (Function2) androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2<Object, Modifier, Unit> SetModifier = (Function2) androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
}
