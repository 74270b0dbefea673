package app.token.detail;

/**
 * Both variants only show text in a snackbar. This class itself makes no clipboard call.
 */
public final class CopyTextAction implements l4.a_2 {
    public final int variant;
    public final G0.w0_2 host;
    public final String text;

    public CopyTextAction(G0.w0_2 host, String text, int variant) {
        this.variant = variant;
        this.host = host;
        this.text = text;
    }

    @Override
    public final Object invoke() {
        int variant1 = this.variant;
        switch (variant1) {
            case 0: {
                O0.f snackbar = new O0.f(text, null, 6);
                ((G0.h_2) host).b(snackbar);
                return W3.B_2.a;
            }
            default: {
                O0.f snackbar = new O0.f(text, null, 6);
                ((G0.h_2) host).b(snackbar);
                return W3.B_2.a;
            }
        }
    }
}
