package app.token.detail;

import app.nav.wallet.TokenDetailNavigation;
import app.token.ui.IconPainters;

/**
 * One address and one callback, routed by variant: 0 goes to the address row, 1 to the explorer
 * link, and any other value to the token detail screen.
 */
public final class ActionLambda implements l4.n_2 {
    public final int variant;
    public final int changedFlags;
    public final kotlin.jvm.functions.Function0 onAction;
    public final String address;

    public ActionLambda(String address, kotlin.jvm.functions.Function0 onAction, int changedFlags, int variant) {
        this.variant = variant;
        this.address = address;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int currentVariant = this.variant;
        U.p_2 composer1 = (U.p_2) composer;
        ((Integer) flags).intValue();
        // Unknown variants fall through to the token detail screen rather than failing.
        switch (currentVariant) {
            case 0: {
                int updatedFlags = U.d_2.Z(changedFlags | 1);
                IconPainters.addressRow(address, onAction, composer1.real, updatedFlags);
                return W3.B_2.a;
            }
            case 1: {
                int updatedFlags = U.d_2.Z(changedFlags | 1);
                IconPainters.explorerLink(address, onAction, composer1.real, updatedFlags);
                return W3.B_2.a;
            }
            default: {
                int updatedFlags = U.d_2.Z(changedFlags | 1);
                TokenDetailNavigation.TokenDetailScreen(address, onAction, composer1.real, updatedFlags);
                return W3.B_2.a;
            }
        }
    }
}
