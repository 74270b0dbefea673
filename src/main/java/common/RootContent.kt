/*
 * Sets up the root composition: RootContent builds the navigation graph and hosts it from the
 * splash route, and RootOverlay, drawn above it, shows a blocking alert while the activity's
 * security view model reports a rooted device.
 */
package common

import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.rememberNavController
import U.p_2
import app.nav.wallet.NavRouteAction
import app.security.ui.PresetStore
import app.security.ui.SecurityViewModel
import com.sydario.wallet.ui.navigation.SplashRoute

/** The root navigation graph, starting at the splash. */
@Composable
fun RootContent() {
    val navController = rememberNavController()
    // Keyed on the controller, so the graph builder is created once and only rebuilt if a new
    // controller is remembered.
    val graph = remember(navController) { NavRouteAction(navController, 9) }
    NavHost(navController = navController, startDestination = SplashRoute, builder = graph)
}

/** Drawn over the root content: the warning on a rooted device, until it is acknowledged. */
@Composable
fun RootOverlay(modifier: Modifier?) {
    // Scoped to the activity, so this overlay shares one SecurityViewModel with other
    // activity-scoped callers.
    val viewModel: SecurityViewModel = hiltViewModel(LocalActivity.current as ComponentActivity)
    val rootWarning by viewModel.rootWarning.collectAsState()
    if (rootWarning) {
        // The dismiss handler is empty, so back and outside taps leave it open; it goes away only
        // when rootWarning turns false.
        AlertDialog(
            onDismissRequest = {},
            confirmButton = { PresetStore(0, viewModel)(p_2.of(currentComposer), 0) },
            title = { Text(text = "Rooted device") },
            text = { Text(text = "This device appears to be rooted. Other apps may be able to read your wallet's keys.") },
        )
    }
}
