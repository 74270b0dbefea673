package app.wallet.nav

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.compat.ComposeColumnHelper

/**
 * The main shell's body: variant 2 of app.wallet.ui3.WithdrawScreenContent, whose other variants
 * (the create-wallet steps and the trade result) stay out of the build with their flows. The inner
 * graph fills the scaffold's padding.
 */
class MainShellContent(
    private val captured1: Any,
    private val captured2: Any,
) : (PaddingValues, Composer, Int) -> Unit {
    // Called as the compiled composable lambda it is.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: PaddingValues, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { Content(p1) }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    fun Content(p1: PaddingValues) {
        val innerPadding = p1
        val modifier = Modifier.padding(innerPadding)
        val navController = captured1 as NavController
        val container = captured2
        // The builder is rebuilt only when navController or the container changes, so
        // recomposition does not recreate the graph.
        val graphBuilder = remember(navController, container) {
            NavGraphLambdas(navController, 8, container)
        }
        ComposeColumnHelper.Show(navController, modifier, builder = graphBuilder)
    }
}
