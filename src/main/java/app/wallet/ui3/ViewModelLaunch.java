/*
 * Starts one of two coroutines in the view model's viewModelScope, which is cancelled when the
 * view model is cleared. Kind 0 launches RefreshContinuation and any other kind launches
 * SaveSelectedWallet. Each is given the view model and a null continuation.
 */
package app.wallet.ui3;

import androidx.lifecycle.ViewModelKt;
import app.coroutines.CoroutineLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelLaunch implements Function0 {
    public final int kind;
    public final WalletHomeViewModel viewModel;

    public ViewModelLaunch(WalletHomeViewModel walletHomeViewModel, int i) {
        this.kind = i;
        this.viewModel = walletHomeViewModel;
    }

    @Override
    public final Object invoke() {
        WalletHomeViewModel walletHomeViewModel = this.viewModel;
        switch (this.kind) {
            case 0:
                // Both branches pass the same two nulls and 3 to CoroutineLauncher.launch and
                // differ only in the coroutine body.
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(walletHomeViewModel), null, null, new RefreshContinuation(walletHomeViewModel, null), 3);
                break;
            default:
                CoroutineLauncher.launch(ViewModelKt.getViewModelScope(walletHomeViewModel), null, null, new SaveSelectedWallet(walletHomeViewModel, null), 3);
                break;
        }
        return Unit.INSTANCE;
    }
}
