/*
 * Stores the full argument list of Strings.TradePanel and repeats that call when invoked with a
 * Composer. The arguments are two titles, a count, two values with optional change figures, the
 * wallet, token, trade and Jupiter dependencies, and two callbacks. Only the changed flags are
 * adjusted on the way through; every other value, including the defaults mask, is forwarded
 * unchanged.
 */
package app.token.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.swap.TradeExecutor;
import app.ui.Strings;
import app.wallet.JupiterApi;
import app.wallet.TokenRepository;
import app.wallet.WalletRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ForwardingRenderer implements Function2 {
    public final int $$changed;
    public final int $$default;
    public final String title;
    public final String subtitle;
    public final double firstValue;
    public final double secondValue;
    public final Double firstChange;
    public final Double secondChange;
    public final WalletRepository walletRepository;
    public final Function0 action;
    public final Function1 callback;
    public final TokenRepository tokenRepository;
    public final JupiterApi jupiterApi;
    public final TradeExecutor tradeExecutor;
    public final int count;

    /**
     * Parameters arrive in TradePanel's order, with function0 stored as action and function1 as
     * callback. When adding an argument, keep this order, the field list and the call in invoke in
     * step.
     */
    public ForwardingRenderer(String title, String subtitle, int count, double firstValue, double secondValue, Double firstChange, Double secondChange, WalletRepository walletRepository, TokenRepository tokenRepository, TradeExecutor tradeExecutor, JupiterApi jupiterApi, Function0 function0, Function1 function1, int changed, int defaults) {
        this.title = title;
        this.subtitle = subtitle;
        this.count = count;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.firstChange = firstChange;
        this.secondChange = secondChange;
        this.walletRepository = walletRepository;
        this.tokenRepository = tokenRepository;
        this.tradeExecutor = tradeExecutor;
        this.jupiterApi = jupiterApi;
        this.action = function0;
        this.callback = function1;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // action (no arguments) and callback (one argument) come just before the composer. The
        // changed word gets its lowest bit forced before updateChangedFlags, and the Integer
        // argument is never read.
        Strings.TradePanel(this.title, this.subtitle, this.count, this.firstValue, this.secondValue, this.firstChange, this.secondChange, this.walletRepository, this.tokenRepository, this.tradeExecutor, this.jupiterApi, this.action, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
