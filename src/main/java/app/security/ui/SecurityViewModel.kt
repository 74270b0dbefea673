/*
 * Decides the first screen at start-up. It restores the wallets, waits briefly, checks a fixed
 * list of su paths, and then either raises the root warning or sets setupState to SETUP, LOCK or
 * MAIN. The warning holds resolution back until acknowledgeRootWarning stores a flag in shared
 * preferences and resolves the state. Once the flag is stored, a later launch on the same device
 * goes straight to resolution. Any exception in the start-up coroutine sets showErrorDialog, and
 * dismissErrorDialog clears it.
 */
package app.security.ui

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.storage.SecurePrefs
import app.wallet.Command
import app.wallet.PinManager
import app.wallet.TokenRepository
import app.wallet.WalletRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class SecurityViewModel @Inject constructor(
    @ApplicationContext val context: Context,
    secureStorage: SecurePrefs,
    val settingsManager: TokenRepository,
    val pinManager: PinManager,
    val walletManager: WalletRepository
) : ViewModel() {

    /**
     * Stays LOADING while the root warning is shown, or when start-up throws before resolution.
     */
    private val _setupState = MutableStateFlow(SetupStep.LOADING)
    
    val setupState: StateFlow<SetupStep> = _setupState.asStateFlow()

    /** The splash's name for [setupState]. */
    val destination: StateFlow<SetupStep> get() = setupState

    private val _showErrorDialog = MutableStateFlow(false)
    val showErrorDialog: StateFlow<Boolean> = _showErrorDialog.asStateFlow()

    private val _rootWarning = MutableStateFlow(false)
    val rootWarning: StateFlow<Boolean> = _rootWarning.asStateFlow()

    init {
        // A failure of start-up (e.g. restoring the wallets) shows the error dialog.
        viewModelScope.launch(CoroutineExceptionHandler { _, _ -> _showErrorDialog.value = true }) {
            walletManager.restoreFromStorage()
            // A fixed 600 ms pause after the restore, before the root check.
            delay(600)
            val rootPaths = arrayOf(
                "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/data/local/su", "/data/local/bin/su"
            )
            // One existing path is enough; for example, only /sbin/su present still counts as
            // rooted.
            val isRooted = rootPaths.any { File(it).exists() }
            
            if (isRooted) {
                val prefs = context.getSharedPreferences("sydario_security", Context.MODE_PRIVATE)
                val acknowledged = prefs.getBoolean("root_warning_acknowledged", false)
                if (!acknowledged) {
                    _rootWarning.value = true
                    // Leaves without resolving, so setupState stays LOADING until
                    // acknowledgeRootWarning runs.
                    return@launch
                }
            }
            resolveInitialState()
        }
    }

    private suspend fun resolveInitialState() {
        // Uses the current snapshot of the flow. An empty list means SETUP without reading the
        // lock setting.
        val wallets = walletManager.walletsFlow.value
        if (wallets.isEmpty()) {
            _setupState.value = SetupStep.SETUP
        } else {
            // The lock method is settings flow 7 (thresholdRepo).
            val currentCmd = settingsManager.thresholdRepo.first()
            // LOCK needs both a command other than NONE and a stored PIN. For example, a command
            // set with no PIN falls through to MAIN.
            if (currentCmd != Command.NONE && pinManager.hasPin()) {
                _setupState.value = SetupStep.LOCK
            } else {
                _setupState.value = SetupStep.MAIN
            }
        }
    }

    fun dismissErrorDialog() {
        _showErrorDialog.value = false
    }

    fun acknowledgeRootWarning() {
        val prefs = context.getSharedPreferences("sydario_security", Context.MODE_PRIVATE)
        // apply() writes in the background while the in-memory flag clears at once. The next
        // launch reads the stored true and skips the warning.
        prefs.edit().putBoolean("root_warning_acknowledged", true).apply()
        _rootWarning.value = false
        viewModelScope.launch {
            // This runs in viewModelScope without the start-up CoroutineExceptionHandler.
            resolveInitialState()
        }
    }
}
