package actions

import app.wallet.PinManager as LockController
import app.wallet.TokenRepository as LockRepository
import app.wallet.ui2.PinSyncCoroutine
import app.wallet.ui2.WalletSyncCoroutine
import kotlinx.coroutines.launch

/**
 * The PIN lock switch of the security settings. On: with a PIN set, the lock method becomes PIN;
 * without one, [pinState] asks for a PIN first. Off: the lock method becomes NONE and biometric
 * unlock goes off with it.
 */
class PinToggleHandler(
    val scope: L5.c_2,
    val controller: LockController,
    val repository: LockRepository,
    val pinState: U.Z_2<Boolean>,
) : l4.k_2 {
    override fun invoke(checked: Any?): Any? {
        if (checked as Boolean) {
            if (controller.hasPin()) {
                scope.launch(block = PinSyncCoroutine(repository))
            } else {
                pinState.value = true
            }
        } else {
            scope.launch(block = WalletSyncCoroutine(repository))
        }
        return Unit
    }
}
