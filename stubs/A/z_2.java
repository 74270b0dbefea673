// Stand-in for A.z_2, an R8 outline of Compose's Column: a(...) is its columnMeasurePolicy (internal
// to Compose, so only Java reaches it).
package A;

import U.p_2;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class z_2 {
    private z_2() {
    }

    public static MeasurePolicy a(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, p_2 composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer.real, changed);
    }
}
