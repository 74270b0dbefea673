/*
 * Starts one load by marking the shared loading state as pending and then launching a
 * SwapExecutionCoroutine in the given scope. Every state and collaborator captured here is handed
 * to that coroutine, so it receives the same MutableState objects the screen holds, loadingState
 * included.
 */
package app.wallet.ui3;

import androidx.compose.runtime.MutableState;
import app.coroutines.CoroutineLauncher;
import kotlinx.coroutines.CoroutineScope;
import app.swap.TradeExecutor;
import app.wallet.TokenRepository;
import app.wallet.WalletRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadAction implements Function0<Object> {
    public final CoroutineScope scope;
    public final MutableState loadingState;
    public final WalletRepository repository;
    public final TokenRepository source;
    public final TradeExecutor client;
    public final double progress;
    public final MutableState errorState;
    public final MutableState successState;
    public final MutableState dataState;
    public final MutableState stateHolder;

    public LoadAction(CoroutineScope scope, MutableState loadingState, WalletRepository repository, TokenRepository source, TradeExecutor client, double progress, MutableState errorState, MutableState successState, MutableState dataState, MutableState stateHolder) {
        this.scope = scope;
        this.loadingState = loadingState;
        this.repository = repository;
        this.source = source;
        this.client = client;
        this.progress = progress;
        this.errorState = errorState;
        this.successState = successState;
        this.dataState = dataState;
        this.stateHolder = stateHolder;
    }

    @Override
    public final Object invoke() {
        // The pending value is set before launching, so it is in place by the time invoke returns,
        // even if the coroutine has not started yet.
        this.loadingState.setValue(LoadState.PENDING);
        MutableState mutableState = this.errorState;
        MutableState mutableState1 = this.successState;
        MutableState mutableState2 = this.dataState;
        MutableState mutableState3 = this.stateHolder;
        SwapExecutionCoroutine swapExecutionCoroutine = new SwapExecutionCoroutine(this.repository, this.source, this.client, this.progress, mutableState, mutableState1, mutableState2, this.loadingState, mutableState3);
        // The two nulls with mask 3 leave the first two optional parameters of launch at their
        // defaults. invoke returns without waiting for the coroutine.
        CoroutineLauncher.launch$default(this.scope, null, null, swapExecutionCoroutine, 3);
        return Unit.INSTANCE;
    }
}
