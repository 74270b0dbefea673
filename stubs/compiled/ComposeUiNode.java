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

    public static final Function0<Object> Constructor = F0.i_2.b;
    public static final Function2<Object, MeasurePolicy, Unit> SetMeasurePolicy = F0.i_2.e;
    public static final Function2<Object, CompositionLocalMap, Unit> SetResolvedCompositionLocals = F0.i_2.d;
    public static final Function2<Object, Integer, Unit> SetCompositeKeyHash = F0.i_2.f;
    public static final Function2<Object, Modifier, Unit> SetModifier = F0.i_2.c;
}
