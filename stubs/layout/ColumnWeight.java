// Stand-in for layout.ColumnWeight, a made-up name: fill(modifier) is ColumnScope's weight(1f)
// (ColumnScopeInstance, the library's own scope object).
package layout;

import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.ui.Modifier;

public final class ColumnWeight {
    private ColumnWeight() {
    }

    public static Modifier fill(Modifier modifier) {
        return ColumnScopeInstance.INSTANCE.weight(modifier, 1f, true);
    }
}
