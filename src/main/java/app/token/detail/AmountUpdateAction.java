/*
 * Turns one of three stored inputs into a click action, and the constructor used decides which.
 * Variant 0 fills an amount field from a balance less an optional reserve. Variant 1 works out
 * profit and loss figures for a held token and hands them to a callback. Variant 2 asks for
 * biometric confirmation before a send. The three reference fields hold a different type in each
 * variant, so invoke casts them back by variant.
 */
package app.token.detail;

import app.groupbuy.ui.BuySheetKt;
import app.wallet.BiometricPromptCompat;
import app.pnl.PnLCardData;
import app.trade.model.TokenHolding;
import app.trade.model.TokenPosition;
import wallet.ui.DismissCallback;
import app.wallet.ui.AuthManager;
import app.wallet.ui3.DelegatingAction;
import app.wallet.ui3.TextFormat;

import android.content.Context;

public final class AmountUpdateAction implements kotlin.jvm.functions.Function0 {

    public final double amount;
    public final int variant;
    /**
     * balanceState, amountState and errorState are typed as Object because each constructor stores
     * something different in them: states for variant 0, a position, holding and callback for
     * variant 1, and a context, text and callback for variant 2.
     */
    public final Object amountState;
    public final Object errorState;
    public final Object balanceState;

    public AmountUpdateAction(double amount, U.Z_2 balanceState, U.Z_2 amountState, U.Z_2 errorState) {
        variant = 0;
        this.amount = amount;
        this.balanceState = balanceState;
        this.amountState = amountState;
        this.errorState = errorState;
    }

    public AmountUpdateAction(TokenPosition balanceState, TokenHolding amountState, double amount, kotlin.jvm.functions.Function1 errorState) {
        variant = 1;
        this.balanceState = balanceState;
        this.amountState = amountState;
        this.amount = amount;
        this.errorState = errorState;
    }

    public AmountUpdateAction(Context balanceState, double amount, String amountState, kotlin.jvm.functions.Function0 errorState) {
        variant = 2;
        this.balanceState = balanceState;
        this.amount = amount;
        this.amountState = amountState;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke() {
        // variant is fixed by the constructor (0, 1 or 2), and default handles 2; a field read in
        // one branch would fail its cast in another.
        switch (this.variant) {
            case 0: {
                // Keeps a small reserve unless the balance state says otherwise.
                double reserve = BuySheetKt.readVisible((U.Z_2) this.balanceState) ? 0.0 : 0.005;
                // Example: amount 1.0 with readVisible false gives 0.995; amount 0.003 would go
                // negative, so Math.max clamps it to 0.0 before formatting.
                String text = BuySheetKt.formatDouble(Math.max(amount - reserve, 0.0));
                ((U.Z_2) this.amountState).setValue(text);
                ((U.Z_2) this.errorState).setValue(null);
                return W3.B_2.a;
            }
            case 1: {
                TokenPosition position = (TokenPosition) this.balanceState;
                // With no position, or with nothing bought, no card is built and the callback is
                // never called.
                if (position != null && position.boughtAmount > 0.0) {
                    TokenHolding holding = (TokenHolding) this.amountState;
                    double totalValue = holding.getValueUsd() + position.realizedUsd;
                    double invested = position.investedUsd;
                    // Example: a holding worth 150 USD, realized 20 and invested 100 give pnlUsd
                    // 70; with price 2, pnlInPrice is 35 and pnlPercent is 70.0.
                    double pnlUsd = totalValue - invested;
                    double price = amount;
                    double pnlInPrice = price > 0.0 ? pnlUsd / price : 0.0;
                    // pnlPercent stays null when nothing was invested, so there is no division by
                    // zero; pnlInPrice likewise falls back to 0.0 for a non-positive price.
                    Double pnlPercent = invested > 0.0 ? Double.valueOf(pnlUsd / invested * 100) : null;
                    Double currentValue = holding.getValueUsd();
                    double investedUsd = position.investedUsd;
                    double soldAmount = position.soldAmount;
                    String name = holding.getName();
                    String symbol = holding.getSymbol();
                    double boughtAmount = position.boughtAmount;
                    double realizedUsd = position.realizedUsd;
                    PnLCardData cardData = new PnLCardData(name, symbol, pnlInPrice, pnlUsd, boughtAmount, investedUsd, soldAmount, realizedUsd, pnlPercent, price, true, currentValue);
                    ((kotlin.jvm.functions.Function1) this.errorState).invoke(cardData);
                }
                return W3.B_2.a;
            }
            default: {
                Context context = (Context) this.balanceState;
                androidx.fragment.app.FragmentActivity activity;
                // Only a FragmentActivity context can show the prompt. Any other context makes the click do
                // nothing.
                if (context instanceof androidx.fragment.app.FragmentActivity) {
                    activity = (androidx.fragment.app.FragmentActivity) context;
                } else {
                    activity = null;
                }
                if (activity != null) {
                    AuthManager.Companion.getClass();
                    // The prompt text is built from the fixed prefix, the amount as TextFormat
                    // formats it, and the amountState string.
                    String text = Q.V0_2.o("Verify to send ", TextFormat.INSTANCE.formatAmount(amount), " ").append((String) this.amountState).toString();
                    kotlin.jvm.functions.Function0 onVerified = (kotlin.jvm.functions.Function0) this.errorState;
                    // onVerified is passed on only inside DelegatingAction; this method never
                    // calls it itself.
                    BiometricPromptCompat.INSTANCE.authenticate(activity, "Authenticate", text, new DelegatingAction(10, onVerified), (kotlin.jvm.functions.Function1) new DismissCallback(19));
                }
                return W3.B_2.a;
            }
        }
    }
}
