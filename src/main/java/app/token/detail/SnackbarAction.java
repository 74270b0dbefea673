package app.token.detail;

/**
 * Both variants behave the same. They show the current text as a snackbar, then call the clipboard
 * object with 9.
 */
public final class SnackbarAction implements l4.a_2 {
    public final U.Z_2 textState;
    public final int variant;
    public final v0.a_2 clipboard;
    public final G0.w0_2 host;

    public SnackbarAction(G0.w0_2 host, v0.a_2 clipboard, U.Z_2 textState, int variant) {
        this.variant = variant;
        this.host = host;
        this.clipboard = clipboard;
        this.textState = textState;
    }

    @Override
    public final Object invoke() {
        int variant1 = this.variant;
        switch (variant1) {
            case 0: {
                // The text is read at click time, so later changes to textState are what gets
                // shown.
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
