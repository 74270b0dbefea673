// Stand-in for layout.RowScopeImpl, a made-up name of Compose's RowScopeInstance (internal to
// Compose, so only Java reaches it): weight(modifier, weight, fill) is RowScope's Modifier.weight.
package layout;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.ui.Modifier;

public final class RowScopeImpl {
    public static final RowScopeImpl INSTANCE = new RowScopeImpl();

    private RowScopeImpl() {
    }

    public Modifier weight(Modifier modifier, float weight, boolean fill) {
        return RowScopeInstance.INSTANCE.weight(modifier, weight, fill);
    }
}
