/*
 * Runs one of several wallet screen actions when invoked with no arguments, the action being
 * chosen by `kind`. The three untyped fields are cast differently in each branch: depending on the
 * kind they hold a scope, a view model, a callback, a clipboard, haptics or a MutableState. Most
 * branches change shared state: they close a dialog or sheet by resetting a MutableState, update a
 * view model flow, or persist address book or wallet data. A kind with no branch does nothing.
 */
package app.wallet.ui2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.NavController
import app.nav.wallet.NavItem as Destination
import app.wallet.AddressBook
import app.wallet.TokenRepository
import app.wallet.ThemeMode as ValueHolder
import app.wallet.ui3.WalletListViewModel
import app.wallet.ui3.WalletViewModel2
import com.sydario.wallet.data.model.StoredWallet
import com.sydario.wallet.data.model.WalletGroup
import com.sydario.wallet.service.SavedAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Shared click handler for the wallet screens; [kind] selects the action that runs. */
class WalletActions2(
    private val target: Any?,
    private val payload: Any?,
    private val state: Any?,
    private val kind: Int,
) : () -> Unit {
    /**
     * Reorders the arguments so that the scope becomes `target` and the state holder becomes
     * `state`. This is the shape that kind 3 expects.
     */
    constructor(scope: CoroutineScope, state: MutableState<*>, payload: Any?, kind: Int) :
        this(scope, payload, state, kind)

    /**
     * Always builds kind 4: `onSelect` becomes `target`, the confirmation flag becomes `payload`
     * and the wallet list becomes `state`.
     */
    constructor(walletsState: MutableState<*>, onSelect: (String) -> Unit, confirmState: MutableState<*>) :
        this(onSelect, confirmState, walletsState, 4)

    override fun invoke() {
        when (kind) {
            0 -> {
                val wallet = payload as SavedAddress
                val addressBook = target as AddressBook
                val walletId = wallet.id
                // Every saved address whose id matches is removed, duplicates included. The list
                // is saved before the dialog state is cleared to null.
                addressBook.savedState.value = addressBook.savedState.value.filter { it.id != walletId }
                addressBook.persistSavedAddresses()
                (state as MutableState<String?>).value = null
            }
            // The dialog flag is set to false before the callback runs, so the dialog is closed
            // even if the callback throws.
            1 -> {
                (state as MutableState<Boolean>).value = false
                (target as (String) -> Unit)(payload as String)
            }
            2 -> {
                (state as MutableState<Boolean>).value = false
                val selectWallet = target as (String) -> Unit
                val walletId = (payload as StoredWallet).id
                selectWallet(walletId)
            }
            // Only launches the work on the given scope and returns at once, without waiting for
            // `flushJob`.
            3 -> {
                (target as CoroutineScope).launch { flushJob(payload as TokenRepository, state as ValueHolder) }
            }
            4 -> {
                val loadingState = state as MutableState<List<StoredWallet>>
                val confirmState = payload as MutableState<Boolean>
                // With exactly one wallet, that wallet is selected without asking. With zero
                // wallets or two or more, the confirmation flag is set to true instead.
                if (loadingState.value.size == 1) {
                    (target as (String) -> Unit)(loadingState.value.firstOrNull()?.id ?: return)
                } else {
                    confirmState.value = true
                }
            }
            7 -> {
                val selectWalletForDeposit = target as WalletViewModel2
                val isSelectionSheetVisible = state as MutableState<Boolean>
                val walletId = (payload as StoredWallet).id
                // `update` replaces the selected id and sets `hasCopied` to false in one state
                // change, and then the sheet is hidden.
                selectWalletForDeposit.mutableState.update {
                    val current = it
                    current.copy(selectedWalletId = walletId, hasCopied = false)
                }
                isSelectionSheetVisible.value = false
            }
            8 -> {
                val secureStorage = target as WalletListViewModel
                val deletionTarget = payload as StoredWallet
                val deletionTargetId = deletionTarget.id
                val isSelectionDeletionConfirmationVisible = state as MutableState<StoredWallet?>
                val wallet = secureStorage.walletManager
                val walletsFlow = wallet.walletsFlow
                // The last remaining wallet is never deleted. For example, with one wallet nothing
                // is removed or saved, but the confirmation state is still cleared.
                if (walletsFlow.value.size > 1) {
                    // Whether the wallet is active has to be read before filtering, because
                    // afterwards it is no longer in the list.
                    val isDeletingActiveWallet = walletsFlow.value.find { it.id == deletionTargetId }?.isActive == true
                    walletsFlow.update { current -> current.filter { it.id != deletionTargetId } }
                    // Deletes the stored key named "wallet_key_" followed by the wallet id.
                    wallet.secureStorage.removeKey("wallet_key_$deletionTargetId")
                    if (isDeletingActiveWallet) {
                        // If the deleted wallet was active, the first remaining wallet becomes
                        // selected before the list is saved.
                        walletsFlow.value.firstOrNull()?.let { wallet.selectWallet(it.id) }
                    }
                    wallet.saveWallets()
                }
                isSelectionDeletionConfirmationVisible.value = null
            }
            9 -> {
                val viewModel = target as WalletListViewModel
                val group = payload as WalletGroup
                val deletionGroupId = group.id
                val isDeletingGroup = state as MutableState<WalletGroup?>
                val wallet = viewModel.walletManager
                // The selection is cleared first when it points at the group being removed. Then
                // the group is filtered out and the groups are saved.
                if (wallet.selectedGroupId.value == deletionGroupId) {
                    wallet.selectedGroupId.value = null
                }
                wallet.groupsFlow.update { current -> current.filter { it.id != deletionGroupId } }
                wallet.saveGroups()
                isDeletingGroup.value = null
            }
            10 -> {
                (target as ClipboardManager).setText(AnnotatedString(payload as String))
                (state as MutableState<Boolean>).value = true
            }
            // Same copy as kind 10, but it gives long-press haptic feedback instead of setting a
            // flag.
            11 -> {
                (target as ClipboardManager).setText(AnnotatedString(payload as String))
                (state as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
            }
            12 -> {
                (target as HapticFeedback).performHapticFeedback(HapticFeedbackType.TextHandleMove)
                // The index arrives as a String and is parsed before the callback is called. A
                // non-numeric value makes `parseInt` throw NumberFormatException after the haptic
                // feedback has already played.
                val index = state as String
                (payload as (Int) -> Unit)(Integer.parseInt(index))
            }
            13 -> {
                (target as HapticFeedback).performHapticFeedback(HapticFeedbackType.TextHandleMove)
                val switcher = (state as Destination).route
                (payload as NavController).navigate(switcher) {
                    // With `launchSingleTop`, tapping the destination that is already on top does
                    // not push a second copy of it.
                    launchSingleTop = true
                }
            }
        }
    }
}
