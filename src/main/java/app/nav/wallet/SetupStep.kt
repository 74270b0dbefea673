package app.nav.wallet

import androidx.navigation.NavController
import com.sydario.wallet.ui.navigation.LockRoute
import com.sydario.wallet.ui.navigation.MainRoute
import com.sydario.wallet.ui.navigation.SplashRoute
import com.sydario.wallet.ui.navigation.WalletSetupRoute

/**
 * Navigation callback chosen by [kind]: 27, 28 and 29 leave the splash for the lock screen, the
 * wallet setup and the main shell; any other kind pops the back stack.
 */
class SetupStep(val navigator: NavController, val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            27 -> navigator.navigate(LockRoute) { popUpTo<SplashRoute> { inclusive = true } }
            28 -> navigator.navigate(WalletSetupRoute) { popUpTo<SplashRoute> { inclusive = true } }
            29 -> navigator.navigate(MainRoute) { popUpTo<SplashRoute> { inclusive = true } }
            else -> navigator.popBackStack()
        }
    }
}
