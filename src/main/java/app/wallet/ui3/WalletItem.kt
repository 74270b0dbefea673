/*
 * Renders one wallet row, picked by index from wallets. Only the active wallet is given the shared
 * balance. Each callback is bound to that wallet. Whether the row may be deleted depends on
 * allWallets, not on the displayed list.
 */
package app.wallet.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import theme.AppColors
import app.wallet.components.walletRow
import com.sydario.wallet.data.model.StoredWallet

class WalletItem(
    private val wallets: List<StoredWallet>,
    private val balance: Double,
    private val onSelect: (StoredWallet) -> Unit,
    private val onEdit: (StoredWallet) -> Unit,
    private val onDelete: (StoredWallet) -> Unit,
    private val onBackup: (StoredWallet) -> Unit,
    private val allWallets: List<StoredWallet>,
    private val style: AppColors,
) {
    @Composable
    fun Item(itemScope: LazyItemScope, itemIndex: Int) {
        // itemIndex must be within wallets, or this throws IndexOutOfBoundsException.
        val wallet = wallets[itemIndex]
        // Inactive wallets get null, so only the active row shows a balance.
        val balance = if (wallet.isActive) this.balance else null
        // Keyed on the callback and the wallet, so the same lambda instance is kept across
        // recompositions until one of them changes.
        val onSelectStyle = remember(onSelect, wallet) { { onSelect(wallet) } }
        val onEditStyle = remember(onEdit, wallet) { { onEdit(wallet) } }
        val onDeleteStyle = remember(onDelete, wallet) { { onDelete(wallet) } }
        val onBackupStyle = remember(onBackup, wallet) { { onBackup(wallet) } }
        // With a single wallet in allWallets, canDelete is false, so the last wallet is shown as
        // not deletable.
        walletRow(
            wallet = wallet,
            balance = balance,
            onSelect = onSelectStyle,
            onEdit = onEditStyle,
            onDelete = onDeleteStyle,
            onBackup = onBackupStyle,
            canDelete = allWallets.size > 1,
            style = style,
        )
    }
}
