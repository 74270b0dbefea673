package app.wallet.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import app.pnl.PnLCardData
import app.trade.TradeResultDialog

// Variant 1 of WithdrawScreenContent, moved out of it with the PnL card flow, which is not built
// yet: the ModalBottomSheet content with the trade result.
class TradeResultSheetContent(
    private val captured1: Any,
    private val captured2: Any,
) {

    @Composable
    operator fun invoke(p1: Any) {
        val sheetScope = p1 as ColumnScope
        // For this variant, captured1 must be PnLCardData and captured2 a no-argument
        // callback.
        TradeResultDialog(captured1 as PnLCardData, captured2 as () -> Unit)
    }
}
