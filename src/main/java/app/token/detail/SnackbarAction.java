/*
 * When invoked, reads the current text from textState, wraps it in an O0.f and hands it to the
 * host cast to G0.h_2, then calls a(9) on the haptic object cast to v0.b_2.
 */
package app.token.detail;

public final class SnackbarAction implements kotlin.jvm.functions.Function0 {
    public final U.Z_2 textState;
    public final int variant;
    public final androidx.compose.ui.hapticfeedback.HapticFeedback clipboard;
    public final androidx.compose.ui.platform.ClipboardManager host;

    public SnackbarAction(androidx.compose.ui.platform.ClipboardManager host, androidx.compose.ui.hapticfeedback.HapticFeedback clipboard, U.Z_2 textState, int variant) {
        this.variant = variant;
        this.host = host;
        this.clipboard = clipboard;
        this.textState = textState;
    }

    @Override
    public final Object invoke() {
        int variant1 = this.variant;
        // Both branches run the same steps, so variant never changes the result.
        switch (variant1) {
            case 0: {
                // The text is read when the action runs, so the latest state value is used; the
                // O0.f goes to the host before the haptic call.
                O0.f snackbar = new O0.f((String) textState.getValue(), null, 6);
                ((G0.h_2) host).b(snackbar);
                ((v0.b_2) clipboard).a(9);
                return W3.B_2.a;
            }
            default: {
                O0.f snackbar = new O0.f((String) textState.getValue(), null, 6);
                ((G0.h_2) host).b(snackbar);
                ((v0.b_2) clipboard).a(9);
                return W3.B_2.a;
            }
        }
    }
}
