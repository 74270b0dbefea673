package app.wallet.ui2

import androidx.compose.runtime.MutableState
import app.wallet.ui3.WalletListViewModel
import com.sydario.wallet.data.model.StoredWallet
import com.sydario.wallet.data.model.WalletGroup
import kotlinx.coroutines.flow.update

/**
 * The wallet list's kinds of [WalletActions2] (select, delete a wallet, delete a group), moved here
 * so they build without that dispatcher's other flows; [kind] selects the action that runs.
 */
class WalletListActions(
    private val target: Any?,
    private val payload: Any?,
    private val state: Any?,
    private val kind: Int,
) : () -> Unit {
    /**
     * Fixed to kind 4: onSelect becomes target, confirmState becomes payload and the wallet list
     * state becomes state, which is the layout branch 4 casts to.
     */
    constructor(walletsState: MutableState<*>, onSelect: (String) -> Unit, confirmState: MutableState<*>) :
        this(onSelect, confirmState, walletsState, 4)

    /**
     * Each branch casts target, payload and state to what its kind expects. A mismatched
     * construction throws ClassCastException.
     */
    override fun invoke() {
        when (kind) {
            2 -> {
                (state as MutableState<Boolean>).value = false
                val selectWallet = target as (String) -> Unit
                val walletId = (payload as StoredWallet).id
                selectWallet(walletId)
            }
            4 -> {
                val loadingState = state as MutableState<List<StoredWallet>>
                val confirmState = payload as MutableState<Boolean>
                // Exactly one wallet selects directly. Zero or several wallets open the
                // confirmation instead.
                if (loadingState.value.size == 1) {
                    (target as (String) -> Unit)(loadingState.value.firstOrNull()?.id ?: return)
                } else {
                    confirmState.value = true
                }
            }
            8 -> {
                val secureStorage = target as WalletListViewModel
                val deletionTarget = payload as StoredWallet
                val deletionTargetId = deletionTarget.id
                val isSelectionDeletionConfirmationVisible = state as MutableState<StoredWallet?>
                val wallet = secureStorage.walletManager
                val walletsFlow = wallet.walletsFlow
                // The last remaining wallet is never deleted, but the confirmation is still
                // cleared below.
                if (walletsFlow.value.size > 1) {
                    // Whether the wallet is active must be read before the filter removes it.
                    val isDeletingActiveWallet = walletsFlow.value.find { it.id == deletionTargetId }?.isActive == true
                    walletsFlow.update { current -> current.filter { it.id != deletionTargetId } }
                    // The stored key is named "wallet_key_" plus the wallet id.
                    wallet.secureStorage.removeKey("wallet_key_$deletionTargetId")
                    if (isDeletingActiveWallet) {
                        // The first remaining wallet becomes the selection, before saveWallets
                        // runs.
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
                // Clearing the selection first keeps selectedGroupId from pointing at a removed
                // group. Wallets are not touched here.
                if (wallet.selectedGroupId.value == deletionGroupId) {
                    wallet.selectedGroupId.value = null
                }
                wallet.groupsFlow.update { current -> current.filter { it.id != deletionGroupId } }
                wallet.saveGroups()
                isDeletingGroup.value = null
            }
        }
    }
}
