/*
 * Packages the arguments of one of three composable calls so they can be passed on as a
 * two-argument function and replayed later. Each constructor fixes mode: the first sets 1 and
 * leads to FeedUiKt.showPositions, the second sets 0 and leads to FeedUiKt.TradeTabs, and the
 * third sets 2 and leads to ExportDialog.showSetupDialog. The generic fields take different types
 * per mode, and invoke casts them back according to mode. A field must therefore only be read
 * under the mode whose constructor filled it.
 */
package app.wallet.ui3;

import app.dialog.ExportDialog;
import app.theme.AppColors;
import app.trade.ui.FeedUiKt;
import app.wallet.PinManager;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableCallWrapper implements Function2 {
    public final int mode;
    /**
     * first to fifth hold a list, map, callback, label, manager or colors object depending on
     * mode. The constructors show which field holds what.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final double amount;
    public final boolean flag;
    public final Object fourth;
    public final Object fifth;
    /**
     * invoke always passes U.d_2.Z(changed | 1) on, so Z sees bit 0 set. For a stored changed of 4
     * that is Z(5).
     */
    public final int changed;

    public ComposableCallWrapper(ArrayList first, Map crossSwapResult, Map feeAmount, double totalVolume,
            boolean flag, Function1 onConfirm, Function1 onDecline, int i) {
        this.mode = 1;
        this.first = first;
        this.second = crossSwapResult;
        this.third = feeAmount;
        this.amount = totalVolume;
        this.flag = flag;
        this.fourth = onConfirm;
        this.fifth = onDecline;
        this.changed = i;
    }

    /**
     * This constructor stores amounts in fifth and the decline callback in fourth, which does not
     * follow the order of its parameters.
     */
    public ComposableCallWrapper(List types, List amounts, Map crossTrades, Map feeAmount,
            double totalVolume, boolean flag, Function1 onDecline, int i) {
        this.mode = 0;
        this.first = types;
        this.fifth = amounts;
        this.second = crossTrades;
        this.third = feeAmount;
        this.amount = totalVolume;
        this.flag = flag;
        this.fourth = onDecline;
        this.changed = i;
    }

    /**
     * Here fifth holds the label, second and third hold the two Function0 callbacks, and fourth
     * holds the colors.
     */
    public ComposableCallWrapper(PinManager pinManager, boolean z, String label, double d, Function0 function0,
            Function0 function02, AppColors colors, int i) {
        this.mode = 2;
        this.first = pinManager;
        this.flag = z;
        this.fifth = label;
        this.amount = d;
        this.second = function0;
        this.third = function02;
        this.fourth = colors;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composer, Object nil) {
        switch (this.mode) {
            case 0:
                // The second argument must be an Integer or the cast throws. Its value is not
                // used; the stored changed is passed instead.
                U.p_2 composer2 = (U.p_2) composer;
                ((Integer) nil).intValue();
                int i = U.d_2.Z(this.changed | 1);
                FeedUiKt.TradeTabs((List) this.first, (List) this.fifth, (Map) this.second, (Map) this.third, this.amount, this.flag, (Function1) this.fourth, composer2, i);
                return Unit.INSTANCE;
            case 1:
                U.p_2 composer3 = (U.p_2) composer;
                ((Integer) nil).getClass();
                int i2 = U.d_2.Z(this.changed | 1);
                int i3 = i2;
                ArrayList first = (ArrayList) this.first;
                Map second = (Map) this.second;
                Map third = (Map) this.third;
                double d = this.amount;
                boolean z = this.flag;
                Function1 fourth = (Function1) this.fourth;
                Function1 fifth = (Function1) this.fifth;
                FeedUiKt.showPositions(first, second, third, d, z, fourth, fifth, composer3, i3);
                return Unit.INSTANCE;
            // Every mode other than 0 and 1 lands here, and only the third constructor produces
            // such a mode.
            default:
                U.p_2 composer4 = (U.p_2) composer;
                ((Integer) nil).intValue();
                int i4 = U.d_2.Z(this.changed | 1);
                int i5 = i4;
                PinManager pinManager = (PinManager) this.first;
                boolean z2 = this.flag;
                String str = (String) this.fifth;
                double d2 = this.amount;
                Function0 onCancel = (Function0) this.second;
                Function0 onResume = (Function0) this.third;
                AppColors colors = (AppColors) this.fourth;
                ExportDialog.showSetupDialog(pinManager, z2, str, d2, onCancel, onResume, colors, composer4, i5);
                return Unit.INSTANCE;
        }
    }
}
