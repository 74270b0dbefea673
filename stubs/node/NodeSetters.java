// Stand-in for node.NodeSetters, a made-up name of ComposeUiNode.Companion: the layout node's
// constructor and setters, as F0.i_2 holds them.
package node;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NodeSetters {
    private NodeSetters() {
    }

    public static final Function0 constructor = F0.i_2.b;
    public static final Function2 setMeasurePolicy = F0.i_2.e;
    public static final Function2 setLocals = F0.i_2.d;
    public static final Function2 setKeyHash = F0.i_2.f;
    public static final Function2 setModifier = F0.i_2.c;
}
