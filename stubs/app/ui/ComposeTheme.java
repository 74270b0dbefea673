// Stand-in for kotlin.text's StringsKt under a made-up name.
package app.ui;

import kotlin.text.StringsKt;

public final class ComposeTheme {
    private ComposeTheme() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringsKt.isBlank(text);
    }

    public static String take(int n, String text) {
        return StringsKt.take(text, n);
    }
}
