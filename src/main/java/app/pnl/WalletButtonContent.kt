package app.pnl

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.wallet.ui3.DepositUiState

/**
 * The receive screen's button contents over its wallet state: [kind] 2 is the wallet picker's (the
 * selected wallet's name and an arrow), 3 the copy button's (Copy Address, or Copied! with a check
 * once the address is copied).
 */
class WalletButtonContent(private val state: MutableState<*>, private val kind: Int) : Function3<RowScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Content((state as MutableState<DepositUiState>).value) }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    private fun Content(wallets: DepositUiState) {
        if (kind == 2) {
            Text(wallets.selectedWallet()?.name.orEmpty())
            Icon(Icons.Filled.ArrowDropDown, null)
        } else if (wallets.hasCopied) {
            Icon(Icons.Filled.Check, null, Modifier.size(18.dp))
            Text("Copied!")
        } else {
            Text("Copy Address")
        }
    }
}
