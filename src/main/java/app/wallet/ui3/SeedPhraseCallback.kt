/*
 * Acts on a chosen group id: kind 0 passes it to selectGroup and launches walletSyncJob in the
 * view model's scope, while any other kind only sets selectedGroupId.
 */
package app.wallet.ui3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class SeedPhraseCallback(
    private val viewModel: WalletListViewModel,
    private val kind: Int,
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        when (kind) {
            0 -> {
                viewModel.walletManager.selectGroup(value)
                viewModel.viewModelScope.launch {
                    viewModel.walletSyncJob()
                }
            }
            else -> {
                viewModel.walletManager.selectedGroupId.value = value
            }
        }
    }
}
