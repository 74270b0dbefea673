/*
 * Runs one of four wallet-screen actions when invoked with no arguments, picked by kind: wiping
 * stored wallets, recovering wallets from stored keys, swapping two selected tokens, or copying a
 * wallet's public key. Each constructor fixes kind and stores its arguments in the five state
 * fields, which invoke casts back to the types that kind needs. Kind 0 and any kind other than 0,
 * 1 or 2 come only from the general constructor, which takes kind as a parameter. Every branch
 * writes its results into the states or repositories it was given and returns Unit.
 */
package app.wallet.ui2

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import app.wallet.TokenRepository
import app.wallet.WalletRepository
import app.wallet.ui3.RefreshWalletsTask
import app.wallet.ui3.SwapToken
import com.sydario.wallet.data.model.StoredWallet
import io.github.jan.supabase.network.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@Suppress("UNCHECKED_CAST")
class WalletActionLambda : Function0<Any?> {
    /**
     * 0 resets, 1 recovers, 2 swaps, any other value copies.
     */
    private val kind: Int
    /**
     * Always held as a MutableState: set false in a reset or a copy, swapped in kind 2, and read
     * in kind 1 as an optional set of ids.
     */
    private val stateA: MutableState<Any?>
    /**
     * The repository in kinds 0 and 1, the other token's state in kind 2, and the clipboard for a
     * copy.
     */
    private val stateB: Any?
    private val stateC: Any?
    private val stateD: Any?
    private val stateE: Any?

    // Swaps the two selected tokens and clears the dependent inputs.
    constructor(
        stateA: MutableState<*>,
        stateB: MutableState<*>,
        stateC: MutableState<*>,
        stateD: MutableState<*>,
        stateE: MutableState<*>,
    ) {
        // Kind 2: A and B hold the two tokens, C is the text state cleared to empty, and D and E
        // are states reset to null.
        kind = 2
        this.stateA = stateA as MutableState<Any?>
        this.stateB = stateB
        this.stateC = stateC
        this.stateD = stateD
        this.stateE = stateE
    }

    /**
     * General form: the argument order differs from the field order, and kind is whatever the
     * caller passes.
     */
    constructor(stateB: Any?, stateC: Any?, stateD: Any?, stateA: MutableState<*>, stateE: Any?, kind: Int) {
        this.kind = kind
        this.stateB = stateB
        this.stateC = stateC
        this.stateD = stateD
        this.stateA = stateA as MutableState<Any?>
        this.stateE = stateE
    }

    // Restores wallets from the stored keys.
    constructor(
        stateB: WalletRepository,
        stateD: CoroutineScope,
        stateA: MutableState<*>,
        stateC: MutableIntState,
        stateE: MutableState<*>,
    ) {
        // Kind 1: C receives the recovered count and E is set true once recovery finishes.
        kind = 1
        this.stateB = stateB
        this.stateD = stateD
        this.stateA = stateA as MutableState<Any?>
        this.stateC = stateC
        this.stateE = stateE
    }

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // A reset writes false to A, then empties the wallet and group flows, clears the
                // selected group and zeroes both balances.
                stateA.value = false
                val repository = stateB as WalletRepository
                repository.walletsFlow.value = emptyList()
                repository.groupsFlow.value = emptyList()
                repository.selectedGroupId.value = null
                repository.currentBalanceFlow.value = 0.0
                repository.totalBalanceFlow.value = 0.0
                val prefs = repository.secureStorage
                // Removes the persisted lists and records a reset flag, which kind 1 removes again
                // before it recovers.
                prefs.removeKey("wallets_list")
                prefs.removeKey("groups_list")
                prefs.putString("sydario_was_reset", "1")
                (stateC as TokenRepository).clear()
                // Then clears the token repository in C and launches WalletSyncCoroutine over E,
                // which sends Command.NONE and then disables it.
                val pinManager = stateE as TokenRepository
                (stateD as CoroutineScope).launch(block = WalletSyncCoroutine(pinManager))
                return Unit
            }
            1 -> {
                // A null set recovers every stored entry; a non-null set limits recovery to the
                // ids it contains.
                val selected = stateA.value as Set<*>?
                val repository = stateB as WalletRepository
                // The reset flag is cleared even when no entries are found.
                repository.secureStorage.removeKey("sydario_was_reset")
                // Entries are pairs of id and address; an empty result leaves the count at zero.
                val keys = repository.loadWalletEntries()
                var recovered = 0
                if (!keys.isEmpty()) {
                    val restored = ArrayList<StoredWallet>()
                    val wallets = repository.walletsFlow
                    for (pair in keys) {
                        val id = pair.first as String
                        val address = pair.second as String
                        if (selected != null && !selected.contains(id)) {
                            continue
                        }
                        // Skip keys whose wallet is already stored.
                        if (wallets.value.any { it.publicKey == address }) {
                            continue
                        }
                        // The number passed for the name counts stored wallets plus those restored
                        // so far, plus one: with 2 stored and 1 restored it is 4.
                        val count = wallets.value.size
                        val name = c_2.h(restored.size + count + 1, "Recovered ")
                        // True only for the first recovered wallet, and only when no wallets were
                        // stored before.
                        val isFirst = wallets.value.isEmpty() && restored.isEmpty()
                        val createdAt = System.currentTimeMillis()
                        restored.add(StoredWallet(id, name, address, isFirst, createdAt, null, null))
                    }
                    // Recovered wallets are appended in one update and then saved, and nothing is
                    // saved when none qualify; the count, the refresh launch and E's flag follow
                    // either way.
                    if (!restored.isEmpty()) {
                        wallets.update { it + restored }
                        repository.saveWallets()
                        recovered = restored.size
                    }
                }
                (stateC as MutableIntState).intValue = recovered
                (stateD as CoroutineScope).launch(block = RefreshWalletsTask(repository, null))
                (stateE as MutableState<Any?>).value = true
                return Unit
            }
            2 -> {
                // Both states must hold a non-null SwapToken or the casts throw; the current value
                // is kept before A is overwritten.
                val current = stateA.value as SwapToken
                val other = stateB as MutableState<Any?>
                stateA.value = other.value as SwapToken
                other.value = current
                (stateC as MutableState<Any?>).value = ""
                (stateD as MutableState<Any?>).value = null
                (stateE as MutableState<Any?>).value = null
                return Unit
            }
            else -> {
                // A copy sets A false, puts C's public key on the clipboard in B, plays a
                // long-press haptic through D, then sets E true.
                stateA.value = false
                val text = AnnotatedString((stateC as StoredWallet).publicKey)
                (stateB as ClipboardManager).setText(text)
                (stateD as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                (stateE as MutableState<Any?>).value = true
                return Unit
            }
        }
    }
}
