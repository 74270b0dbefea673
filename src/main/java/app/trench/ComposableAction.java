/*
 * Packs one of four differently typed argument sets into shared Object fields and, when invoked
 * with a Composer, casts them back and forwards them to the matching render function. Each
 * constructor fixes variant, and invoke switches on it: 0 goes to renderTransactionFilterTab, 1 to
 * Strings.w, 2 to positionCard, and every other value to ExportDialog.d. The fields carry no type
 * of their own, so the casts stay valid only while each constructor and its switch case agree on
 * what each slot holds.
 */
package app.trench;

import java.util.List;

import U.Composer;
import W3.Unit;
import app.dialogs.ExportDialog;
import app.screens.Strings;
import app.swap.TradeExecutor;
import app.theme.SydarioColors;
import app.trade.model.TokenHolding;
import app.trade.model.TokenMetrics;
import app.trade.ui.FeedUiKt;
import app.wallet.AddressBook;
import app.wallet.JupiterApi;
import app.wallet.TokenRepository;
import app.wallet.TransactionHistoryRepository;
import app.wallet.WalletRepository;
import l4.Function0;
import l4.Function1;
import l4.Function2;

public final class ComposableAction implements Function2 {
    /**
     * Set only by the constructor used, which gives 0 to 3; invoke sends any value other than 0, 1
     * or 2 to the export branch.
     */
    public final int variant;
    /**
     * The generic slots are reused by every variant with a different type each time, so reading
     * one outside invoke needs the same switch on variant.
     */
    public final Object target;
    public final Object arg1;
    public final Object arg2;
    public final Function0 callback;
    public final Object arg3;
    public final Object arg4;
    public final int flags;

    public ComposableAction(PresetStore target, String arg1, Function1 arg2, Function0 callback, Function0 arg3, SydarioColors arg4, int flags) {
        this.variant = 0;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.callback = callback;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.flags = flags;
    }

    /**
     * Variant 3 keeps its own parameter order: the second list goes to arg3 and the AddressBook to
     * arg4, which is the order the default branch casts them back in.
     */
    public ComposableAction(List target, List arg3, String arg1, AddressBook arg4, Function1 arg2, Function0 callback, int flags) {
        this.variant = 3;
        this.target = target;
        this.arg3 = arg3;
        this.arg1 = arg1;
        this.arg4 = arg4;
        this.arg2 = arg2;
        this.callback = callback;
        this.flags = flags;
    }

    /**
     * Variant 2 stores the metrics in arg4 and the second callback in arg3, matching the casts in
     * case 2.
     */
    public ComposableAction(TokenHolding target, Double arg1, Double arg2, TokenMetrics arg4, Function0 callback, Function0 arg3, int flags) {
        this.variant = 2;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg4 = arg4;
        this.callback = callback;
        this.arg3 = arg3;
        this.flags = flags;
    }

    public ComposableAction(WalletRepository target, TokenRepository arg1, JupiterApi arg2, TradeExecutor arg3, TransactionHistoryRepository arg4, Function0 callback, int flags) {
        this.variant = 1;
        this.target = target;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.variant) {
            case 0: {
                Composer $composer = (Composer) o;
                ((Integer) o2).intValue();
                // Every branch sets the lowest flags bit the same way, so flags 0 reaches the
                // callee as 1.
                int $force = U.d_2.Z(this.flags | 1);
                FeedUiKt.renderTransactionFilterTab((PresetStore) this.target, (String) this.arg1, (Function1) this.arg2, this.callback, (Function0) this.arg3, (SydarioColors) this.arg4, $composer, $force);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer $composer = (Composer) o;
                ((Integer) o2).intValue();
                int $force = U.d_2.Z(this.flags | 1);
                Strings.w((WalletRepository) this.target, (TokenRepository) this.arg1, (JupiterApi) this.arg2, (TradeExecutor) this.arg3, (TransactionHistoryRepository) this.arg4, this.callback, $composer, $force);
                return Unit.INSTANCE;
            }
            case 2: {
                Composer $composer = (Composer) o;
                ((Integer) o2).intValue();
                int $force = U.d_2.Z(this.flags | 1);
                FeedUiKt.positionCard((TokenHolding) this.target, (Double) this.arg1, (Double) this.arg2, (TokenMetrics) this.arg4, this.callback, (Function0) this.arg3, $composer, $force);
                return Unit.INSTANCE;
            }
            default: {
                Composer $composer = (Composer) o;
                ((Integer) o2).intValue();
                int $force = U.d_2.Z(this.flags | 1);
                ExportDialog.d((List) this.target, (List) this.arg3, (String) this.arg1, (AddressBook) this.arg4, (Function1) this.arg2, this.callback, $composer, $force);
                return Unit.INSTANCE;
            }
        }
    }
}
