/*
 * Supplies the trade bar's USDC icon from Material's filled icon set.
 */
package app.currency

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AttachMoney
import androidx.compose.ui.graphics.vector.ImageVector

/** The trade bar's USDC icon. */
object CurrencyIcons {
    fun usdc(): ImageVector = Icons.Filled.AttachMoney
}
