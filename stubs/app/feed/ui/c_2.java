// Stand-in for the R8-merged class filed as app.feed.ui.c_2: z(...) is isSystemInDarkTheme.
package app.feed.ui;

import U.p_2;
import androidx.compose.foundation.DarkThemeKt;

public final class c_2 {
    private c_2() {
    }

    public static boolean z(p_2 composer) {
        return DarkThemeKt.isSystemInDarkTheme(composer.real, 0);
    }
}
