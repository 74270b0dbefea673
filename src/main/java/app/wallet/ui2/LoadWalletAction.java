/*
 * Click action that looks up the stored key for a wallet and, if one exists, marks the given order
 * as loading and launches a LoadWalletJob on the supplied coroutine scope. The job receives the
 * trigger order manager, the order, the wallet, the key and the same loadingOrderKey state object
 * that invoke has just written.
 */
package app.wallet.ui2;

import com.sydario.wallet.data.model.StoredWallet;

import app.trade.model.DisplayOrder;
import app.wallet.TriggerOrderManager;
import app.wallet.WalletRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadWalletAction implements Function0 {
    public final StoredWallet wallet;
    public final WalletRepository walletRepository;
    public final DisplayOrder displayOrder;
    public final kotlinx.coroutines.CoroutineScope scope;
    /**
     * Written with the order's key before the job is created; the same holder is then passed to
     * the job.
     */
    public final U.Z_2 loadingOrderKey;
    public final TriggerOrderManager triggerOrderManager;

    public LoadWalletAction(StoredWallet wallet, WalletRepository walletRepository, DisplayOrder displayOrder, kotlinx.coroutines.CoroutineScope scope, U.Z_2 loadingOrderKey, TriggerOrderManager triggerOrderManager) {
        this.wallet = wallet;
        this.walletRepository = walletRepository;
        this.displayOrder = displayOrder;
        this.scope = scope;
        this.loadingOrderKey = loadingOrderKey;
        this.triggerOrderManager = triggerOrderManager;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        StoredWallet storedWallet = this.wallet;
        // A null wallet, or a null key from the repository, makes the click do nothing and leaves
        // loadingOrderKey unchanged.
        if (storedWallet != null) {
            String mnemonic = this.walletRepository.getWalletKey(storedWallet.getId());
            if (mnemonic != null) {
                DisplayOrder displayOrder = this.displayOrder;
                // Set before launch, so the order key is already in state when the job is handed
                // over.
                this.loadingOrderKey.setValue(displayOrder.getOrderKey());
                U.Z_2 mutableState = this.loadingOrderKey;
                TriggerOrderManager triggerOrderManager = this.triggerOrderManager;
                LoadWalletJob job = new LoadWalletJob(triggerOrderManager, displayOrder, storedWallet, mnemonic, mutableState, null);
                app.coroutines.CoroutineLauncher.launch(this.scope, null, null, job, 3);
            }
        }
        return Unit.INSTANCE;
    }
}
