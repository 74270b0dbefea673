package app.wallet.ui2

import androidx.compose.runtime.MutableState
import app.wallet.ui3.WalletListViewModel
import com.sydario.wallet.data.model.StoredWallet
import kotlinx.coroutines.flow.update

/**
 * The wallet list's rename (kind 10 of [WalletActions]), moved here so it builds without that
 * dispatcher's other flows.
 */
class WalletRenameAction : Function0<Any> {
    val kind: Int
    val target: Any?
    val state: Any?
    val payload: Any?
    val extra: Any?

    constructor(target: Any?, payload: Any?, state: MutableState<*>, extra: MutableState<*>, kind: Int) {
        this.kind = kind
        this.target = target
        this.payload = payload
        this.state = state
        this.extra = extra
    }

    override fun invoke(): Any {
        when (kind) {
            10 -> {
                val nameState = state as MutableState<String>
                if (!nameState.value.isBlank()) {
                    val wallet = payload as StoredWallet
                    // The name is stored as typed, not trimmed. The edit state and the field are
                    // cleared afterwards, even when the name was blank.
                    val name = nameState.value
                    val viewModel = target as WalletListViewModel
                    val id = wallet.id
                    val repository = viewModel.walletManager
                    repository.walletsFlow.update { wallets ->
                        wallets.map { if (it.id == id) it.copy(name = name) else it }
                    }
                    repository.saveWallets()
                }
                (extra as MutableState<StoredWallet?>).value = null
                nameState.value = ""
            }
        }
        return Unit
    }
}
