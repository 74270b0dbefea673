/*
 * Gives each source a display label: a fixed SOL for the native token, or the holding's symbol for
 * an SplState.
 */
package app.wallet.ui3;

import kotlin.NoWhenBranchMatchedException;

public abstract class LabelledSource {
    public final String getLabel() {
        String label;
        if (this instanceof NativeSolToken) {
            label = "SOL";
        } else {
            if (!(this instanceof SplState)) {
                // Any other subclass has no label branch and ends here.
                throw new NoWhenBranchMatchedException();
            }
            label = ((SplState) this).getHolding().getSymbol();
        }
        return label;
    }
}
