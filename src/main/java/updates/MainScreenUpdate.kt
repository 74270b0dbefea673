package updates

import androidx.compose.runtime.Composer
import U.ComposeRuntimeUtils
import app.nav.wallet.MainNavigation

/** Restart block of the main shell's composables, chosen by [kind]: 1 re-runs MainScreen. */
class MainScreenUpdate(val changed: Int, val kind: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        MainNavigation.MainScreen(ComposeRuntimeUtils.refreshFlags(changed or 1), composer)
    }
}
