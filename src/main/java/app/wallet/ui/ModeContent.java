package app.wallet.ui;

import Q.w2_2;

import U.Z_2;

import app.wallet.ui3.TextFormat;
import app.wallet.ui3.WithdrawUiState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.ThemeKt;

/**
 * Each invoke reads state again, so every call shows the current value. Kinds 0 and 1, the older
 * create-wallet screen's titles, are in CreateWalletBranches.java; any other kind expects state to
 * hold the withdraw screen's WithdrawUiState, and other content fails the cast.
 */
public final class ModeContent implements Function2 {

    public final int kind;
    public final Z_2 state;

    public ModeContent(Z_2 arg1, int arg2) {
        this.kind = arg2;
        this.state = arg1;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            default: {
                U.p_2 composer = (U.p_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Any kind other than 0 or 1 draws the send confirmation.
                    Z_2 state = this.state;
                    double amount = ((WithdrawUiState) state.getValue()).getParseAmount();
                    String amountLabel = TextFormat.INSTANCE.formatAmount(amount);
                    String symbol = ((WithdrawUiState) state.getValue()).getSelectedToken().getLabel();
                    String address2 = TextFormat.INSTANCE.shortenAddress(((WithdrawUiState) state.getValue()).getRecipient());
                    // For example, amount label "2", symbol "XYZ" and address label "ab…yz" give
                    // "Send 2 XYZ to ab…yz?", followed by a blank line and the warning. This text
                    // is written inline, not taken from a string resource.
                    w2_2.b("Send " + amountLabel + " " + symbol + " to " + address2 + "?\n\nThis cannot be undone.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, ThemeKt.getBodyTextStyle(), composer, 0, 1572864, 65534);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
