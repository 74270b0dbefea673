// Stand-in for F0.i_2, the minified ComposeUiNode.Companion (internal to Compose, so only Java reaches
// it): b the layout node's constructor, e/d/f/c its measure-policy, locals, key-hash and modifier
// setters.
package F0;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class i_2 {
    private i_2() {
    }

    public static final Function0 b = androidx.compose.ui.node.ComposeUiNode.Companion.getConstructor();
    public static final Function2 e = androidx.compose.ui.node.ComposeUiNode.Companion.getSetMeasurePolicy();
    public static final Function2 d = androidx.compose.ui.node.ComposeUiNode.Companion.getSetResolvedCompositionLocals();
    public static final Function2 f = androidx.compose.ui.node.ComposeUiNode.Companion.getSetCompositeKeyHash();
    public static final Function2 c = androidx.compose.ui.node.ComposeUiNode.Companion.getSetModifier();
}
