/*
 * Stores every argument of DeleteDialog.ConfirmRow and replays them unchanged each time it is
 * invoked with a composer, with bit 0 of the stored changed flags set on the way.
 */
package app.wallet.ui2;

import app.dialog.DeleteDialog;
import app.theme.SydarioColors;
import app.wallet.PinManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardContent implements Function2 {
    public final boolean enabled;
    public final PinManager pinManager;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final SydarioColors colors;
    /**
     * Passed on as U.d_2.Z(changed | 1). For changed = 0, the row receives Z(1), whatever flags
     * invoke is given.
     */
    public final int changed;

    public CardContent(boolean enabled, PinManager pinManager, Function0 firstAction, Function0 secondAction, SydarioColors colors, int changed) {
        this.enabled = enabled;
        this.pinManager = pinManager;
        this.firstAction = firstAction;
        this.secondAction = secondAction;
        this.colors = colors;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        U.p_2 composer = (U.p_2) composerObject;
        ((Integer) changedObject).intValue();
        DeleteDialog.ConfirmRow(this.enabled, this.pinManager, this.firstAction, this.secondAction, this.colors, composer, U.d_2.Z(this.changed | 1));
        return Unit.INSTANCE;
    }
}
