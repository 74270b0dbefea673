package app.wallet.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.compat.ComposeColumnHelper
import app.trench.WalletNavigationLambda
import app.pnl.PnlCardData
import app.trade.TradeResultDialog
import app.wallet.nav.NavGraphLambdas

// Composable content bodies selected by variant
// 1: ModalBottomSheet content
// other: padded content driven by the navigation controller
class WithdrawScreenContent(
    private val variant: Int, // 1 or other
    private val captured1: Any,
    private val captured2: Any,
) {

    @Composable
    operator fun invoke(p1: Any) {
        when (variant) {
            // Variant 0, the create-wallet wizard, is CreateWalletSteps in CreateWalletContent.kt.
            1 -> {
                val sheetScope = p1 as ColumnScope
                // For this variant, captured1 must be PnlCardData and captured2 a no-argument
                // callback.
                TradeResultDialog(captured1 as PnlCardData, captured2 as () -> Unit)
            }
            else -> {
                val innerPadding = p1 as PaddingValues
                val modifier = Modifier.padding(innerPadding)
                val navController = captured1 as NavController
                val navigationActions = captured2 as WalletNavigationLambda
                // The builder is rebuilt only when navController or navigationActions changes, so
                // recomposition does not recreate the graph.
                val graphBuilder = remember(navController, navigationActions) {
                    NavGraphLambdas(navController, 8, navigationActions)
                }
                ComposeColumnHelper.Show(navController, modifier, builder = graphBuilder)
            }
        }
    }
}
