/*
 * Runs one send from the withdraw screen. It marks the state as sending, fetches the selected
 * wallet's key, converts the entered amount to base units and submits a native or SPL transfer. It
 * then waits for confirmation and records the recipient. A missing key and any exception inside
 * the try reset isSending and set errorMessage; success stores the signature instead.
 */
package app.wallet.ui3

import kotlin.math.pow
import kotlin.math.roundToLong
import kotlinx.coroutines.flow.update

class SendSolTransaction(private val vm: SendViewModel, private val state: WithdrawUiState) {
    suspend operator fun invoke() {
            vm.mutableState.update { it.copy(isSending = true, errorMessage = null) }
            val wallet = vm.walletManager.getSelectedWallet()
            // A missing wallet and a missing key both end here, before any network call.
            val key = wallet?.let { vm.walletManager.getWalletKey(it.id) } ?: run {
                vm.mutableState.update { it.copy(isSending = false, errorMessage = "Could not access wallet key") }
                return
            }
            val dest = state.recipient.trim()
            val amount = state.parseAmount
            val decimals = when (val t = state.selectedToken) {
                is NativeSolToken -> 9
                is SplState -> t.holding.decimals
            }
            // Converts to base units and rounds: 1.5 with 9 decimals gives 1_500_000_000.
            val raw = (amount * 10.0.pow(decimals)).roundToLong()
            try {
                // A null SPL mint makes !! throw inside the try, so it shows up as an error
                // message, which falls back to "Send failed" when the exception has no message.
                val sig = when (val t = state.selectedToken) {
                    is NativeSolToken -> vm.solanaService.sendEncryptedMessage(key, dest, raw)
                    is SplState -> vm.solanaService.sendSplTransfer(t.holding.decimals, raw, key, dest, t.holding.mint!!, SendViewModel.TOKEN_PROGRAM_ID)
                }
                vm.solanaService.waitForConfirmation(sig, 10)
                // The recipient is saved only after waitForConfirmation returns without throwing.
                vm.addressBookManager.addRecentAddress(dest)
                vm.mutableState.update { it.copy(isSending = false, successSignature = sig) }
            } catch (e: Exception) {
                vm.mutableState.update { it.copy(isSending = false, errorMessage = e.message ?: "Send failed") }
            }
    }
}
