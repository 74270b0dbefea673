/*
 * Opens the Solscan page for the transaction string held in txState by handing the URL to the uri
 * handler on each invoke.
 */
package app.token.detail;

public final class OpenSolscanTxAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final U.Z_2 txState;
    public final G0.o0_2 uriHandler;

    public OpenSolscanTxAction(G0.o0_2 uriHandler, U.Z_2 txState, int variant) {
        this.variant = variant;
        this.uriHandler = uriHandler;
        this.txState = txState;
    }

    @Override
    public final Object invoke() {
        // Both branches build and open the same URL, so variant never changes the outcome.
        switch (variant) {
            case 0: {
                // The state is read when the action runs, not at construction, so the latest
                // transaction value is used.
                String url = Q.V0_2.v("https://solscan.io/tx/", (String) txState.getValue());
                uriHandler.a(url);
                return W3.B_2.a;
            }
            default: {
                String url = Q.V0_2.v("https://solscan.io/tx/", (String) txState.getValue());
                uriHandler.a(url);
                return W3.B_2.a;
            }
        }
    }
}
