// Stand-in for layout.ColumnLayout, a made-up name: measurePolicy(...) is the Column's (see RowLayout).
package layout;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;
import runtime.GroupComposer;

public final class ColumnLayout {
    private ColumnLayout() {
    }

    public static MeasurePolicy measurePolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, GroupComposer composer, int changed) {
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer.getComposer(), changed);
    }
}
