/*
 * Bundles the arguments for one of four composables and replays them when invoked with a composer:
 * variant 0 is the token detail content, 1 a text input, 2 a wallet summary and 3 a wallet list.
 * Each constructor fixes the variant and decides which concrete type goes into each Object field,
 * and invoke casts the fields back to those types. A field's meaning therefore depends on which
 * constructor was used. Every branch ignores the incoming flags and passes U.d_2.Z of changedFlags
 * with the low bit set.
 */
package app.token.detail;

import app.wallet.MarketRepository;
import app.theme.WalletColors;
import app.token.ui.IconPainters;
import app.ui.common.Strings;
import app.wallet.export.ExportDialog;
import com.sydario.wallet.data.model.StoredWallet;
import com.sydario.wallet.ui.screen.token.TokenDetailViewModel;

import java.util.List;

public final class ScreenContentLambda implements l4.n_2 {
    public final int variant;
    /**
     * A String for variants 0, 1 and 3, and a StoredWallet for variant 2.
     */
    public final Object primary;
    /**
     * A String for variants 0 and 1, a Double for variant 2 and a List for variant 3.
     */
    public final Object secondary;
    /**
     * The only callback whose field type is fixed; every branch passes it on without a cast.
     */
    public final l4.a_2 onFirst;
    /**
     * An l4.r_2 for variant 0, a g0.q_2 for 1, an l4.a_2 for 2 and an l4.k_2 for 3.
     */
    public final Object onSecond;
    /**
     * An l4.s_2 for variant 0, an l0.n_2 for 1, an l4.a_2 for 2 and an l4.k_2 for 3.
     */
    public final Object onThird;
    /**
     * A MarketRepository for variant 0, an l4.k_2 for 1 and an l4.a_2 for 2 and 3.
     */
    public final Object onFourth;
    public final boolean enabled;
    /**
     * A TokenDetailViewModel for variant 0 and WalletColors for the other three.
     */
    public final Object colors;
    public final int changedFlags;

    /**
     * The wallet summary form, which sets variant 2.
     */
    public ScreenContentLambda(StoredWallet primary, Double secondary, l4.a_2 onFirst, l4.a_2 onSecond, l4.a_2 onThird, l4.a_2 onFourth, boolean enabled, WalletColors colors, int changedFlags) {
        variant = 2;
        this.primary = primary;
        this.secondary = secondary;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.enabled = enabled;
        this.colors = colors;
        this.changedFlags = changedFlags;
    }

    /**
     * The text input form, which sets variant 1; its parameter order differs from the field order,
     * so each argument is matched by name.
     */
    public ScreenContentLambda(g0.q_2 onSecond, String primary, String secondary, boolean enabled, l0.n_2 onThird, l4.k_2 onFourth, l4.a_2 onFirst, WalletColors colors, int changedFlags) {
        variant = 1;
        this.onSecond = onSecond;
        this.primary = primary;
        this.secondary = secondary;
        this.enabled = enabled;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.onFirst = onFirst;
        this.colors = colors;
        this.changedFlags = changedFlags;
    }

    /**
     * The token detail form, which sets variant 0.
     */
    public ScreenContentLambda(String primary, l4.a_2 onFirst, l4.r_2 onSecond, l4.s_2 onThird, boolean enabled, MarketRepository onFourth, String secondary, TokenDetailViewModel colors, int changedFlags) {
        variant = 0;
        this.primary = primary;
        this.onFirst = onFirst;
        this.onSecond = onSecond;
        this.onThird = onThird;
        this.enabled = enabled;
        this.onFourth = onFourth;
        this.secondary = secondary;
        this.colors = colors;
        this.changedFlags = changedFlags;
    }

    /**
     * The wallet list form, which sets variant 3; the list comes first in both this constructor
     * and the call it feeds.
     */
    public ScreenContentLambda(List secondary, String primary, l4.k_2 onSecond, l4.a_2 onFirst, l4.k_2 onThird, l4.a_2 onFourth, boolean enabled, WalletColors colors, int changedFlags) {
        variant = 3;
        this.secondary = secondary;
        this.primary = primary;
        this.onSecond = onSecond;
        this.onFirst = onFirst;
        this.onThird = onThird;
        this.onFourth = onFourth;
        this.enabled = enabled;
        this.colors = colors;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (variant) {
            case 0: {
                U.p_2 composer1 = (U.p_2) composer;
                ((Integer) flags).getClass();
                int updatedFlags = U.d_2.Z(changedFlags | 1);
                String secondary1 = (String) this.secondary;
                TokenDetailViewModel colors1 = (TokenDetailViewModel) this.colors;
                // Variant 0 keeps field order, except that secondary and colors come after
                // onFourth.
                IconPainters.tokenDetailContent((String) primary, onFirst, (l4.r_2) onSecond, (l4.s_2) onThird, enabled, (MarketRepository) onFourth, secondary1, colors1, composer1, updatedFlags);
                return W3.B_2.a;
            }
            case 1: {
                U.p_2 composer1 = (U.p_2) composer;
                ((Integer) flags).getClass();
                int updatedFlags = U.d_2.Z(changedFlags | 1);
                WalletColors colors1 = (WalletColors) this.colors;
                // onFirst is passed after onFourth here, following textInput's parameter order
                // rather than the field order.
                Strings.textInput((g0.q_2) onSecond, (String) primary, (String) this.secondary, enabled, (l0.n_2) onThird, (l4.k_2) onFourth, onFirst, colors1, composer1, updatedFlags);
                return W3.B_2.a;
            }
            case 2: {
                U.p_2 composer1 = (U.p_2) composer;
                ((Integer) flags).intValue();
                int updatedFlags = U.d_2.Z(changedFlags | 1);
                // secondary is cast to Double, so a null passed to the constructor reaches
                // walletSummary unchanged.
                ExportDialog.walletSummary((StoredWallet) primary, (Double) this.secondary, onFirst, (l4.a_2) onSecond, (l4.a_2) onThird, (l4.a_2) onFourth, enabled, (WalletColors) this.colors, composer1, updatedFlags);
                return W3.B_2.a;
            }
            default: {
                U.p_2 composer1 = (U.p_2) composer;
                ((Integer) flags).intValue();
                int updatedFlags = U.d_2.Z(changedFlags | 1);
                // The list comes first and primary second, the reverse of the field declaration
                // order.
                ExportDialog.walletList((List) this.secondary, (String) primary, (l4.k_2) onSecond, onFirst, (l4.k_2) onThird, (l4.a_2) onFourth, enabled, (WalletColors) this.colors, composer1, updatedFlags);
                return W3.B_2.a;
            }
        }
    }
}
