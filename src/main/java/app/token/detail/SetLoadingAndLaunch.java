/*
 * Action that marks a loading state true and then starts a MarketTab coroutine in the given scope.
 * The task receives the trade inputs, the wallet repository, the Jupiter API, the text and the
 * observable int state. It also receives the output, message and status states and the loading
 * state itself. Nothing runs at construction; every invoke repeats both steps.
 */
package app.token.detail;

import androidx.compose.runtime.MutableState;
import app.compose.ObservableIntState;
import app.coroutines.CoroutineLauncher;
import app.wallet.JupiterApi;
import app.wallet.WalletRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

public final class SetLoadingAndLaunch implements Function0 {
    public final int count;
    public final CoroutineScope scope;
    public final MutableState loadingState;
    public final Double firstValue;
    public final Double secondValue;
    public final double firstAmount;
    public final double secondAmount;
    public final WalletRepository walletRepository;
    public final JupiterApi jupiterApi;
    public final MutableState outputState;
    public final MutableState messageState;
    public final MutableState statusState;
    public final String text;
    public final ObservableIntState intState;

    /**
     * firstValue and secondValue are boxed and may be null, while firstAmount and secondAmount are
     * plain doubles.
     */
    public SetLoadingAndLaunch(CoroutineScope coroutineScope, MutableState loadingState, WalletRepository walletRepository, Double firstValue, Double secondValue, double firstAmount, double secondAmount, int count, JupiterApi jupiterApi, String text, ObservableIntState observableIntState, MutableState outputState, MutableState messageState, MutableState statusState) {
        this.scope = coroutineScope;
        this.loadingState = loadingState;
        this.walletRepository = walletRepository;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.firstAmount = firstAmount;
        this.secondAmount = secondAmount;
        this.count = count;
        this.jupiterApi = jupiterApi;
        this.text = text;
        this.intState = observableIntState;
        this.outputState = outputState;
        this.messageState = messageState;
        this.statusState = statusState;
    }

    @Override
    public final Object invoke() {
        MutableState mutableState = this.loadingState;
        // Loading is set before the launch call, so it is already true when the task is started.
        mutableState.setValue(Boolean.TRUE);
        CoroutineScope coroutineScope = this.scope;
        WalletRepository walletRepository = this.walletRepository;
        Double firstValue = this.firstValue;
        Double secondValue = this.secondValue;
        double firstAmount = this.firstAmount;
        double secondAmount = this.secondAmount;
        int count = this.count;
        // Argument order must match MarketTab's constructor. The loading state comes second to
        // last, followed by a null continuation.
        MarketTab marketTab = new MarketTab(walletRepository, firstValue, secondValue, firstAmount, secondAmount, count, this.jupiterApi, this.text, this.intState, this.outputState, this.messageState, this.statusState, mutableState, null);
        // Each invoke starts another task, so repeated taps set loading again and launch more than
        // one MarketTab.
        CoroutineLauncher.launch(coroutineScope, null, null, marketTab, 3);
        return Unit.INSTANCE;
    }
}
