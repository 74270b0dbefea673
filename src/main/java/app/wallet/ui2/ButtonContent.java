/*
 * Captures a text, a palette and changed flags so that a later invoke with a composer renders
 * DeleteDialog.ConfirmDialog for variant 0 or GroupBuyScreensKt.BulletedLine for any other
 * variant, passing the same stored arguments either way.
 */
package app.wallet.ui2;

import app.dialog.DeleteDialog;
import app.groupbuy.ui.GroupBuyScreensKt;
import app.theme.SydarioColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ButtonContent implements Function2 {
    public final int variant;
    public final SydarioColors colors;
    public final String text;
    /**
     * Forwarded as U.d_2.Z(changed | 1), so bit 0 is always set. For changed = 4, the callee
     * receives Z(5).
     */
    public final int changed;

    public ButtonContent(String text, SydarioColors colors, int changed, int variant) {
        this.variant = variant;
        this.text = text;
        this.colors = colors;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int variant = this.variant;
        U.p_2 composer = (U.p_2) composerObject;
        ((Integer) changedObject).intValue();
        switch (variant) {
            case 0:
                DeleteDialog.ConfirmDialog(this.text, this.colors, composer, U.d_2.Z(this.changed | 1));
                return Unit.INSTANCE;
            default:
                GroupBuyScreensKt.BulletedLine(this.text, this.colors, composer, U.d_2.Z(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
