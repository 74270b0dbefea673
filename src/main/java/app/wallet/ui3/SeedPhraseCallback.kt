package app.wallet.ui3

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Kind 0 selects the group and then refreshes in the view model scope; any other kind only writes
 * selectedGroupId, with no refresh.
 */
class SeedPhraseCallback(
    private val viewModel: WalletGroupViewModel,
    private val kind: Int,
) : Function1<String, Unit> {

    override fun invoke(value: String) {
        when (kind) {
            0 -> {
                viewModel.repository.selectGroup(value)
                viewModel.viewModelScope.launch {
                    viewModel.refresh()
                }
            }
            else -> {
                viewModel.repository.selectedGroupId.value = value
            }
        }
    }
}
