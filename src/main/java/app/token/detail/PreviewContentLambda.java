/*
 * Recomposes the buy sheet with exactly the arguments captured when it was created. invoke only
 * unboxes the incoming flags. It passes U.d_2.Z of the stored flags instead, so every call replays
 * the same inputs.
 */
package app.token.detail;

import app.groupbuy.ui.BuySheetKt;
import app.wallet.JupiterApi;
import app.core.NetworkInfo;
import app.core.TokenInfo;
import app.swap.TradeExecutor;

public final class PreviewContentLambda implements l4.n_2 {
    public final String title;
    public final String subtitle;
    public final int count;
    public final double amount;
    /**
     * usdValue and fiatValue are nullable boxed doubles and are handed on as they are, null
     * included.
     */
    public final Double usdValue;
    public final Double fiatValue;
    public final TokenInfo token;
    public final NetworkInfo network;
    public final TradeExecutor balance;
    public final JupiterApi priceSource;
    public final l4.a_2 onSelect;
    public final l4.k_2 onDismiss;
    public final int changedFlags;
    public final int defaultFlags;

    public PreviewContentLambda(String title, String subtitle, int count, double amount, Double usdValue, Double fiatValue, TokenInfo token, NetworkInfo network, TradeExecutor balance, JupiterApi priceSource, l4.a_2 onSelect, l4.k_2 onDismiss, int changedFlags, int defaultFlags) {
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
        this.amount = amount;
        this.usdValue = usdValue;
        this.fiatValue = fiatValue;
        this.token = token;
        this.network = network;
        this.balance = balance;
        this.priceSource = priceSource;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        U.p_2 composer1 = (U.p_2) composer;
        ((Integer) flags).getClass();
        // changedFlags gets bit 0 set before U.d_2.Z, while defaultFlags goes to U.d_2.Z
        // unchanged; the two results are the last two arguments, in that order.
        int updatedFlags = U.d_2.Z(changedFlags | 1);
        int updatedDefaults = U.d_2.Z(defaultFlags);
        TokenInfo token1 = this.token;
        l4.a_2 onSelect1 = this.onSelect;
        l4.k_2 onDismiss1 = this.onDismiss;
        // The arguments follow the constructor order, so any change to buySheet's parameter list
        // needs the same change to the fields and the constructor here.
        BuySheetKt.buySheet(title, subtitle, this.count, amount, usdValue, fiatValue, token1, network, balance, priceSource, onSelect1, onDismiss1, composer1, updatedFlags, updatedDefaults);
        return W3.B_2.a;
    }
}
