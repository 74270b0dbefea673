/*
 * Puts a fixed string on the clipboard manager it was given, every time it is invoked.
 */
package app.token.detail;

/**
 * Both variants put the text on the clipboard.
 */
public final class CopyTextAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final androidx.compose.ui.platform.ClipboardManager host;
    public final String text;

    public CopyTextAction(androidx.compose.ui.platform.ClipboardManager host, String text, int variant) {
        this.variant = variant;
        this.host = host;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        int variant1 = this.variant;
        // variant is stored, but both branches make the same call, so its value never changes the
        // outcome.
        switch (variant1) {
            case 0: {
                // The text is wrapped in an AnnotatedString with an empty span list, so only plain
                // text with no styling goes to the clipboard.
                host.setText(new androidx.compose.ui.text.AnnotatedString(text, java.util.Collections.emptyList()));
                return W3.B_2.a;
            }
            default: {
                host.setText(new androidx.compose.ui.text.AnnotatedString(text, java.util.Collections.emptyList()));
                return W3.B_2.a;
            }
        }
    }
}
