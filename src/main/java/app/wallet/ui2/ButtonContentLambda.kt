package app.wallet.ui2

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import theme.AppColors

/**
 * The label of a confirm button that WalletScreenContent2 draws: [kind] 0 the saved address's
 * rename and 19 the wallet's ("Save"), 29 the send's ("Confirm").
 */
class ButtonContentLambda(@Suppress("UNUSED_PARAMETER") colors: AppColors, private val kind: Int) : Function3<Any?, U.p_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: U.p_2, changed: Int) {
        val label: @Composable () -> Unit = { Text(if (kind == 29) "Confirm" else "Save") }
        (label as (Composer, Int) -> Unit)(composer.real, changed)
    }
}
