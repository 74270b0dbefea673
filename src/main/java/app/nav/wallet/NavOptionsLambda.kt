package app.nav.wallet

import androidx.navigation.NavOptionsBuilder
import com.sydario.wallet.ui.navigation.LockRoute
import com.sydario.wallet.ui.navigation.WalletSetupRoute

/**
 * Options for entering the main shell, chosen by [kind]: from the lock screen (0) or the PIN reset
 * above it (2), the lock screen leaves the back stack; from the create (4), import (6) and
 * recovery (8) flows, the wallet setup screen does.
 */
class NavOptionsLambda(val kind: Int) : (NavOptionsBuilder) -> Unit {
    override fun invoke(options: NavOptionsBuilder) {
        when (kind) {
            0, 2 -> options.popUpTo<LockRoute> { inclusive = true }
            else -> options.popUpTo<WalletSetupRoute> { inclusive = true }
        }
    }
}
