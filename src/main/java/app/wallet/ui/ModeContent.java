package app.wallet.ui;

import Q.w2_2;

import U.Z_2;

import app.theme.AppTypography;

import app.wallet.screens.CreateWalletState;
import app.wallet.screens.SendFormatter;
import app.wallet.screens.SendState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import v.m0_2;

/**
 * Each invoke reads state again, so every call shows the current value. Kind 0 expects state to
 * hold a SeedMode, kind 1 a CreateWalletState and any other kind a SendState. Any other content
 * fails the cast.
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
            case 0: {
                U.p_2 composer = (U.p_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    int stringRes;
                    int flags;
                    // Each branch passes its own constant to m0_2.c together with its string
                    // resource. Keep each pair together when editing.
                    if ((SeedMode) this.state.getValue() == SeedMode.VERIFY) {
                        flags = -1932065131;
                        stringRes = R.string.title_words;
                    } else {
                        flags = -1932063629;
                        stringRes = R.string.title_seed;
                    }
                    w2_2.b(m0_2.c(composer, flags, stringRes, composer, false), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.textStyle(16.0F), composer, 0, 0, 65534);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                U.p_2 composer = (U.p_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Uses the current step's title string directly, with no resource lookup.
                    w2_2.b(((CreateWalletState) this.state.getValue()).step.title, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.textStyle(16.0F), composer, 0, 0, 65534);
                }
                return Unit.INSTANCE;
            }
            default: {
                U.p_2 composer = (U.p_2) arg1;
                if ((((Number) arg2).intValue() & 3) == 2 && composer.C()) {
                    composer.P();
                } else {
                    // Any kind other than 0 or 1 draws the send confirmation.
                    Z_2 state = this.state;
                    double amount = ((SendState) state.getValue()).amount();
                    String amountLabel = SendFormatter.formatAmount(amount);
                    String symbol = ((SendState) state.getValue()).token.symbol();
                    String address2 = SendFormatter.formatAddress(((SendState) state.getValue()).recipient);
                    // For example, amount label "2", symbol "XYZ" and address label "ab…yz" give
                    // "Send 2 XYZ to ab…yz?", followed by a blank line and the warning. This text
                    // is written inline, not taken from a string resource.
                    w2_2.b("Send " + amountLabel + " " + symbol + " to " + address2 + "?\n\nThis cannot be undone.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, AppTypography.bodyStyle, composer, 0, 1572864, 65534);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
