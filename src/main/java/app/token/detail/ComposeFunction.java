/*
 * Holds every argument of Strings.TokenOverview and repeats that call when invoked with a
 * Composer, so the overview can be composed again from the stored values. The two flag words are
 * handled differently. $$changed gets its lowest bit set and goes through updateChangedFlags,
 * while $$default is forwarded unchanged.
 */
package app.token.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.theme.AppColors;
import app.ui.Strings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class ComposeFunction implements Function2 {
    public final String title;
    public final double value;
    public final Double firstChange;
    public final Double secondChange;
    public final double secondValue;
    public final AppColors colors;
    public final String text;
    public final Function1 onText;
    public final String secondText;
    public final Function1 onSecondText;
    public final int selectedIndex;
    public final Function1 onIndex;
    public final List items;
    public final String note;
    public final boolean enabled;
    public final String footer;
    /**
     * Changed-state bits for the call; the low bit is forced on at invoke time.
     */
    public final int $$changed;
    /**
     * Bit mask of which TokenOverview parameters take their defaults; passed through as is.
     */
    public final int $$default;

    /**
     * The order of these arguments must stay in step with the order TokenOverview receives them in
     * invoke. The parameters changed and defaults become $$changed and $$default.
     */
    public ComposeFunction(String title, double value, Double firstChange, Double secondChange, double secondValue, AppColors colors, String text, Function1 onText, String secondText, Function1 onSecondText, int selectedIndex, Function1 onIndex, List items, String note, boolean enabled, String footer, int changed, int defaults) {
        this.title = title;
        this.value = value;
        this.firstChange = firstChange;
        this.secondChange = secondChange;
        this.secondValue = secondValue;
        this.colors = colors;
        this.text = text;
        this.onText = onText;
        this.secondText = secondText;
        this.onSecondText = onSecondText;
        this.selectedIndex = selectedIndex;
        this.onIndex = onIndex;
        this.items = items;
        this.note = note;
        this.enabled = enabled;
        this.footer = footer;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The second argument must be an Integer, or the cast on the line above throws. Its value
        // is not used; only the stored flags reach TokenOverview.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
        int defaultFlags = this.$$default;
        Strings.TokenOverview(this.title, this.value, this.firstChange, this.secondChange, this.secondValue, this.colors, this.text, this.onText, this.secondText, this.onSecondText, this.selectedIndex, this.onIndex, this.items, this.note, this.enabled, this.footer, composer, changedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
