/*
 * Gathers the click handlers of several wallet screens into one zero-argument callable; the kind
 * set at construction selects the branch invoke runs. The untyped fields target, payload, state
 * and extra are cast differently in each branch, so every kind relies on its constructor having
 * put the right objects in the right slots. The branches save or rename address-book entries and
 * wallets, copy text to the clipboard with a long-press haptic, check a pasted phrase, launch a
 * wallet import and submit a send.
 */
package app.wallet.ui2

import C6.ListComparator
import app.wallet.ui3.SendSolTransaction
import app.wallet.ui3.SendViewModel
import app.wallet.ui3.WalletListViewModel
import app.wallet.ui3.WithdrawUiState
import app.wallet.ui3.importWalletsSuspend
import androidx.compose.runtime.MutableState
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.lifecycle.viewModelScope
import com.sydario.wallet.data.model.StoredWallet
import com.sydario.wallet.service.SavedAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.wallet.AddressBook
import app.wallet.TokenRepository

/** Click handlers shared by several wallet screens; [kind] selects which one runs. */
class WalletActions : Function0<Any> {
    /**
     * The three typed constructors fix this at 11, 8 and 12. Kind 12 has no case of its own, so it
     * runs the else branch.
     */
    val kind: Int
    /**
     * Holds an address book, clipboard, coroutine scope or view model, depending on kind.
     */
    val target: Any?
    val state: Any?
    val payload: Any?
    val extra: Any?

    constructor(viewModel: SendViewModel, state: MutableState<*>, payload: MutableState<*>, extra: MutableState<*>) {
        kind = 11
        target = viewModel
        this.state = state
        this.payload = payload
        this.extra = extra
    }

    constructor(scope: CoroutineScope, extra: Function0<*>, state: MutableState<*>, repository: TokenRepository) {
        kind = 8
        target = scope
        this.extra = extra
        this.state = state
        payload = repository
    }

    constructor(target: Any?, payload: Any?, state: MutableState<*>, extra: MutableState<*>, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.state = state
        this.extra = extra
    }

    /**
     * Takes extra before state, the reverse of the previous constructor, so callers must pass
     * arguments in this constructor's order.
     */
    constructor(target: Any?, payload: Any?, extra: Any?, state: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.extra = extra
        this.state = state
    }

    constructor(text: String, clipboard: ClipboardManager, haptic: HapticFeedback, state: MutableState<*>) {
        kind = 12
        payload = text
        target = clipboard
        extra = haptic
        this.state = state
    }

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                val name = (state as MutableState<String>).value.trim()
                val address = payload as String
                (target as AddressBook).saveAddress(name, address)
                (extra as () -> Any?).invoke()
            }
            1 -> {
                val nameState = state as MutableState<String>
                // A blank name skips the rename, but the selected entry in extra is cleared either
                // way.
                if (!nameState.value.isBlank()) {
                    val saved = payload as SavedAddress
                    val name = nameState.value.trim()
                    val book = target as AddressBook
                    val id = saved.id
                    val addresses = book.savedState
                    // Only the entry with the matching id is replaced, keeping its address and
                    // createdAt. The list is re-sorted with ListComparator(7) and assigned before
                    // persistSavedAddresses is called.
                    addresses.value = addresses.value.map { address ->
                        if (address.id == id) {
                            SavedAddress(address.id, name, address.address, address.createdAt)
                        } else {
                            address
                        }
                    }.sortedWith(ListComparator(7))
                    book.persistSavedAddresses()
                }
                (extra as MutableState<SavedAddress?>).value = null
            }
            5 -> {
                // Items are joined with single spaces, so ["a","b","c"] is copied as "a b c";
                // state is set true once the copy is made.
                val text = AnnotatedString((payload as List<*>).joinToString(" "))
                (target as ClipboardManager).setText(text)
                (extra as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                (state as MutableState<Boolean>).value = true
            }
            6 -> {
                // If the clip is missing, or blank after trimming, the "Nothing on clipboard"
                // error is set with no haptic. Otherwise the predicate in payload decides between
                // the mismatch error and clearing the error, with a long-press haptic in both
                // cases.
                val text = (target as ClipboardManager).getText()?.text?.trim()
                val errorState = state as MutableState<String?>
                if (text != null && !text.isBlank()) {
                    val matches = (payload as (String) -> Boolean).invoke(text)
                    val haptic = extra as HapticFeedback
                    if (!matches) {
                        errorState.value = "Pasted phrase doesn't match"
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    } else {
                        errorState.value = null
                        haptic.performHapticFeedback(HapticFeedbackType.LongPress)
                    }
                } else {
                    errorState.value = "Nothing on clipboard"
                }
            }
            8 -> {
                // Entries that don't parse or aren't positive are dropped, so ["1.5","x","0","-2"]
                // becomes [1.5]. If nothing remains, no import is launched, but the callback in
                // extra still runs.
                val amounts = (state as MutableState<List<String>>).value
                    .mapNotNull { it.toDoubleOrNull() }
                    .filter { it > 0.0 }
                if (!amounts.isEmpty()) {
                    val repository = payload as TokenRepository
                    (target as CoroutineScope).launch { importWalletsSuspend(false, repository, ArrayList(amounts)) }
                }
                (extra as () -> Any?).invoke()
            }
            9 -> {
                // Copies the wallet's public key with the same haptic and flag as kind 5.
                val text = AnnotatedString((payload as StoredWallet).publicKey)
                (target as ClipboardManager).setText(text)
                (extra as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                (state as MutableState<Boolean>).value = true
            }
            10 -> {
                val nameState = state as MutableState<String>
                if (!nameState.value.isBlank()) {
                    val wallet = payload as StoredWallet
                    val name = nameState.value
                    val viewModel = target as WalletListViewModel
                    val id = wallet.id
                    val repository = viewModel.walletManager
                    // The matching wallet is replaced by a copy with the new name inside
                    // walletsFlow's atomic update, then the wallets are saved. The selection and
                    // the name field are reset whether or not a rename happened.
                    repository.walletsFlow.update { wallets ->
                        wallets.map { if (it.id == id) it.copy(name = name) else it }
                    }
                    repository.saveWallets()
                }
                (extra as MutableState<StoredWallet?>).value = null
                nameState.value = ""
            }
            11 -> {
                (state as MutableState<Boolean>).value = false
                // The flag in state is cleared first. A contact is saved only when this flag is
                // on, the name in extra is non-blank and the trimmed recipient is non-blank.
                val saveContact = (payload as MutableState<Boolean>).value
                val viewModel = target as SendViewModel
                val uiState = viewModel.uiState
                if (saveContact) {
                    val nameState = extra as MutableState<String>
                    if (!nameState.value.isBlank()) {
                        val name = nameState.value
                        val recipient = uiState.value.recipient.trim()
                        if (!recipient.isBlank() && !name.isBlank()) {
                            viewModel.addressBookManager.saveAddress(name, recipient)
                        }
                    }
                }
                // This snapshot is read after any contact save and passed to SendSolTransaction.
                // Nothing is launched unless canSubmit is true.
                val current: WithdrawUiState = uiState.value
                if (current.canSubmit) {
                    viewModel.viewModelScope.launch { SendSolTransaction(viewModel, current)() }
                }
            }
            else -> {
                val text = payload as String
                // Empty text does nothing: there is no copy and no haptic, and the flag in state
                // keeps its value.
                if (text.length > 0) {
                    (target as ClipboardManager).setText(AnnotatedString(text))
                    (extra as HapticFeedback).performHapticFeedback(HapticFeedbackType.LongPress)
                    (state as MutableState<Boolean>).value = true
                }
            }
        }
        return Unit
    }
}
