package app.wallet.ui3

import androidx.lifecycle.ViewModel
import app.wallet.PinManager
import app.wallet.WalletRepository
import app.wallet.SettingsRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ExportKeyViewModel(
    private val walletManager: app.wallet.WalletRepository,
    private val pinManager: PinManager,
    private val settingsManager: SettingsRepository,
) : ViewModel() {

    /**
     * Observers first see empty key, name and address strings and an empty seed-word list, so they
     * must handle empty fields.
     */
    private val _state = MutableStateFlow(ExportKeyUiState("", emptyList(), "", ""))
    val state: StateFlow<ExportKeyUiState> = _state.asStateFlow()

}
