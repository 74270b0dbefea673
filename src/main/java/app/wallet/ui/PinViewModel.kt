package app.wallet.ui

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import app.wallet.BiometricPromptCompat
import app.wallet.PinManager
import app.wallet.TokenRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/** The name PinEntryHandler and ActionDispatcher give the lock screen's view model. */
typealias PinEntryState = PinViewModel

/**
 * The lock screen: the digits typed so far (PinEntryHandler adds, BackspaceHandler removes) and
 * the state the screen shows; biometric unlock where the settings turn it on.
 */
@HiltViewModel
class PinViewModel @Inject constructor(
    @JvmField val pinManager: PinManager,
    val settings: TokenRepository,
) : ViewModel() {
    @JvmField val digits = StringBuilder()
    @JvmField val state = MutableStateFlow(PinUiState())

    /** biometric_unlock_enabled (settings flow 8). */
    @Suppress("UNCHECKED_CAST")
    val biometricEnabled = settings.flagRepo as Flow<Boolean>

    /** Prompts once when the screen opens with biometrics on. */
    fun attach(activity: FragmentActivity) = authenticate(activity)

    /** Success unlocks (BackspaceHandler kind 1); an error is shown under the dots (PinEntryHandler kind 1). */
    @Suppress("UNCHECKED_CAST")
    fun authenticate(activity: FragmentActivity) {
        BiometricPromptCompat.authenticate(
            activity,
            "Unlock",
            "Confirm it's you to open your wallet",
            BackspaceHandler(this, 1) as () -> Unit,
            PinEntryHandler(this, 1) as (String) -> Unit,
        )
    }
}
