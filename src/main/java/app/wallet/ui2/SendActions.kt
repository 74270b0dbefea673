package app.wallet.ui2

import C6.ListComparator
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.wallet.AddressBook
import app.wallet.ui3.SendSolTransaction
import app.wallet.ui3.SendViewModel
import app.wallet.ui3.WithdrawUiState
import com.sydario.wallet.service.SavedAddress
import kotlinx.coroutines.launch

/**
 * The address book's and the send screen's kinds of [WalletActions] (0 save an address, 1 rename a
 * saved one, 11 confirm a send), moved here so they build without that dispatcher's other flows.
 */
@Suppress("UNCHECKED_CAST")
class SendActions : Function0<Any> {
    val kind: Int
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

    /**
     * Generic constructor for kinds set by the caller. Its order is target, payload, state, extra.
     */
    constructor(target: Any?, payload: Any?, state: MutableState<*>, extra: Any?, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.state = state
        this.extra = extra
    }

    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Only the name is trimmed; the address is saved exactly as passed. The extra
                // callback runs after saving.
                val name = (state as MutableState<String>).value.trim()
                val address = payload as String
                (target as AddressBook).saveAddress(name, address)
                (extra as () -> Any?).invoke()
            }
            1 -> {
                val nameState = state as MutableState<String>
                // A blank name leaves the book untouched, but the extra state below is still
                // cleared.
                if (!nameState.value.isBlank()) {
                    val saved = payload as SavedAddress
                    val name = nameState.value.trim()
                    val book = target as AddressBook
                    val id = saved.id
                    val addresses = book.savedState
                    // Only the entry with the matching id is replaced, keeping its address and
                    // createdAt. The list is re-sorted before it is persisted.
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
            // The flag is cleared first. A contact is saved only when the user opted in and both
            // the name and the trimmed recipient are non-blank.
            11 -> {
                (state as MutableState<Boolean>).value = false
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
                // The snapshot read after saving is what is checked and handed to the send
                // coroutine. That coroutine runs in the view model's scope, so it is not tied to
                // this screen.
                val current: WithdrawUiState = uiState.value
                if (current.canSubmit) {
                    viewModel.viewModelScope.launch { SendSolTransaction(viewModel, current)() }
                }
            }
        }
        return Unit
    }
}

/** The address book's delete (kind 0 of [WalletActions2]), moved here with the send screen's actions. */
@Suppress("UNCHECKED_CAST")
class SavedAddressActions(private val target: Any?, private val payload: Any?, private val state: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val wallet = payload as SavedAddress
                val addressBook = target as AddressBook
                val walletId = wallet.id
                // Drops every entry with this id. An unknown id leaves the list unchanged but it
                // is still persisted and the state is still cleared.
                addressBook.savedState.value = addressBook.savedState.value.filter { it.id != walletId }
                addressBook.persistSavedAddresses()
                (state as MutableState<String?>).value = null
            }
        }
    }
}
