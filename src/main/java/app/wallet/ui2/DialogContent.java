/*
 * Stores a value, a flag, a callback and an extra object, and on invoke dispatches by variant to
 * one of five composable calls, casting the loosely typed fields to that call's parameters.
 * Variant 0 calls ExportDialog.show with a DisplayOrder, 1 calls BuySheetKt.BulletedLine with a
 * String, 2 calls ToggleRowKt.ToggleRow, 3 calls Strings.WalletRow with a StoredWallet, and any
 * other variant calls IconPainters.WalletList with a List. Every branch forwards the stored
 * changed value with bit 0 set.
 */
package app.wallet.ui2;

import com.sydario.wallet.data.model.StoredWallet;

import app.dialog.ExportDialog;
import app.groupbuy.ui.BuySheetKt;
import app.icons.IconPainters;
import app.res.Strings;
import app.theme.SydarioColors;
import app.trade.model.DisplayOrder;
import app.ui.ToggleRowKt;

import java.util.List;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DialogContent implements Function2 {
    /**
     * Decides which casts run in invoke. If the stored objects don't match the variant's types,
     * the first mismatched cast throws ClassCastException.
     */
    public final int variant;
    public final boolean flag;
    public final Object value;
    public final int changed;
    /**
     * Typed as kotlin.Function so the one field can hold a Function0 or the l4.k_2 cast in variant
     * 2.
     */
    public final Function callback;
    /**
     * A SydarioColors for variants 0 to 3, but a second Function0 for the default WalletList
     * branch.
     */
    public final Object extra;

    /**
     * The parameter order differs from the field order. Nothing here checks that the objects suit
     * the variant, so the caller must pair them correctly.
     */
    public DialogContent(Object value, boolean flag, Function callback, Object extra, int changed, int variant) {
        this.variant = variant;
        this.value = value;
        this.flag = flag;
        this.callback = callback;
        this.extra = extra;
        this.changed = changed;
    }

    /**
     * Fixes variant 1. That case casts value to String, extra to SydarioColors and callback to
     * Function0, which matches these parameter types.
     */
    public DialogContent(String value, boolean flag, SydarioColors colors, Function0 onClick, int changed) {
        this.variant = 1;
        this.value = value;
        this.flag = flag;
        this.extra = colors;
        this.callback = onClick;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        int variant = this.variant;
        U.p_2 composer = (U.p_2) composerObject;
        ((Integer) changedObject).intValue();
        switch (variant) {
            case 0:
                ExportDialog.show((DisplayOrder) this.value, this.flag, (Function0) this.callback, (SydarioColors) this.extra, composer, U.d_2.Z(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                BuySheetKt.BulletedLine((String) this.value, this.flag, (SydarioColors) this.extra, (Function0) this.callback, composer, U.d_2.Z(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                ToggleRowKt.ToggleRow((String) this.value, this.flag, (l4.k_2) this.callback, (SydarioColors) this.extra, composer, U.d_2.Z(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                Strings.WalletRow((StoredWallet) this.value, this.flag, (Function0) this.callback, (SydarioColors) this.extra, composer, U.d_2.Z(this.changed | 1));
                return Unit.INSTANCE;
            default:
                IconPainters.WalletList((List) this.value, this.flag, (Function0) this.callback, (Function0) this.extra, composer, U.d_2.Z(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
