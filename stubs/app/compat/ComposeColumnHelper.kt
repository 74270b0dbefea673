// Stand-in for app.compat.ComposeColumnHelper, a renamed navigation-compose NavHost: the graph
// of a NavHostController, built by the builder lambda, starting at its first tab ("home").
package app.compat

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

object ComposeColumnHelper {
    @Suppress("UNCHECKED_CAST")
    @Composable
    fun Show(navController: NavController, modifier: Modifier, startDestination: String = "home", builder: (Any?) -> Any?) {
        NavHost(navController as NavHostController, startDestination, modifier, builder = builder as NavGraphBuilder.() -> Unit)
    }
}
