/*
 * Composable callback that emits one of two pieces of UI from the stored value and flag: variant 0
 * draws a status label from a string, and any other variant draws a feed section from a list.
 */
package app.token.detail;

import app.trade.ui.FeedUiKt;
import app.token.ui.IconPainters;

import java.util.List;

public final class ComposeActionLambda implements l4.n_2 {
    public final int variant;
    public final boolean flag;
    public final int changedFlags;
    public final Object value;

    public ComposeActionLambda(Object value, boolean flag, int changedFlags, int variant) {
        this.variant = variant;
        this.value = value;
        this.flag = flag;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        int currentVariant = this.variant;
        U.p_2 composer1 = (U.p_2) composer;
        ((Integer) flags).intValue();
        // value must be a String for variant 0 and a List for every other variant, or the cast in
        // that branch fails.
        switch (currentVariant) {
            case 0: {
                // Both branches pass U.d_2.Z of changedFlags with the low bit set; the incoming
                // flags are only unboxed and play no part.
                int updatedFlags = U.d_2.Z(changedFlags | 1);
                IconPainters.statusLabel((String) value, flag, composer1, updatedFlags);
                return W3.B_2.a;
            }
            default: {
                int updatedFlags = U.d_2.Z(changedFlags | 1);
                FeedUiKt.feedSection((List) value, flag, composer1, updatedFlags);
                return W3.B_2.a;
            }
        }
    }
}
