/*
 * Turns a fixed dollar amount into the send form's amount text, then lets Strings.onAmountChanged
 * react to it. Mode 0 writes the full amount and any other mode writes half of it. The text holder
 * is set first. That same holder then goes to onAmountChanged along with the balance, price,
 * holdings, selection, error, loading and success holders and the JupiterApi, so that call works
 * from the text just written.
 */
package app.wallet.ui3;

import app.util.Strings;
import app.wallet.JupiterApi;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AmountDisplayAction implements Function0 {
    public final int mode;
    public final double amount;
    public final U.Z_2 balanceState;
    public final U.Z_2 priceState;
    public final U.Z_2 holdingsState;
    public final U.Z_2 selectedState;
    public final JupiterApi jupiterApi;
    public final U.Z_2 errorState;
    public final U.Z_2 loadingState;
    public final U.Z_2 successState;
    public final G5.C_2 scope;
    public final U.Z_2 displayText;

    /**
     * The parameter order differs from the field order: the text holder and the scope come second
     * and third, and mode comes last.
     */
    public AmountDisplayAction(double d, U.Z_2 mutableState, G5.C_2 coroutineScope, U.Z_2 mutableState2, U.Z_2 mutableState3, U.Z_2 mutableState4, U.Z_2 mutableState5, JupiterApi jupiterApi, U.Z_2 mutableState6, U.Z_2 mutableState7, U.Z_2 mutableState8, int i) {
        this.mode = i;
        this.amount = d;
        this.displayText = mutableState;
        this.scope = coroutineScope;
        this.balanceState = mutableState2;
        this.priceState = mutableState3;
        this.holdingsState = mutableState4;
        this.selectedState = mutableState5;
        this.jupiterApi = jupiterApi;
        this.errorState = mutableState6;
        this.loadingState = mutableState7;
        this.successState = mutableState8;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                String text = Strings.formatDollars(this.amount);
                U.Z_2 mutableState = this.displayText;
                mutableState.setValue(text);
                Strings.onAmountChanged(this.scope, this.balanceState, this.priceState, this.holdingsState, mutableState, this.selectedState, this.errorState, this.loadingState, this.successState, this.jupiterApi);
                return Unit.INSTANCE;
            default:
                // For an amount of 10.0 this formats 5.0. The halving is plain double division,
                // and no rounding is done here before the value is formatted.
                String halfText = Strings.formatDollars(this.amount / 2);
                U.Z_2 mutableState9 = this.displayText;
                mutableState9.setValue(halfText);
                Strings.onAmountChanged(this.scope, this.balanceState, this.priceState, this.holdingsState, mutableState9, this.selectedState, this.errorState, this.loadingState, this.successState, this.jupiterApi);
                return Unit.INSTANCE;
        }
    }
}
