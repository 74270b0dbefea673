/*
 * Builds the activity's composable content through one class whose integer kind picks one of four
 * blocks. Kind 0 is a click target labelled by SecurityComposables.confirmLabel and bound to a
 * SecurityViewModel, kind 1 is a stored wallet's name, kind 2 passes a J_2 to h0_2.a, and any
 * other kind is the themed app root. The screen entry point builds kind 3 with the activity. Every
 * block calls composer.P() instead of drawing when changed masked with 3 equals 2 and composer.C()
 * is true.
 */
package app.security.ui

import Q.J_2
import Q.h0_2
import Q.q0_2
import Q.w2_2
import U.d_2
import U.l_2
import U.p_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.theme.AppTheme
import app.wallet.ThemeMode
import com.sydario.wallet.MainActivity
import com.sydario.wallet.data.model.StoredWallet
import app.feed.ui.c_2

/** The activity's content: the theme chosen in the settings around the app. */
@Composable
fun SecurityScreenContent(activity: MainActivity) {
    // Kind 3 reaches the else branch, so target must be a MainActivity. Passing changed 0 gives 0
    // and 3 = 0, so this call never takes the P() path.
    PresetStore(3, activity)(p_2.of(currentComposer), 0)
}

/** Composable content blocks; [kind] selects which one is drawn for [target]. */
class PresetStore(val kind: Int, val target: Any) : (p_2, Int) -> Unit {

    /**
     * Fixes kind 2, so the J_2 reaches h0_2.a.
     */
    constructor(data: J_2) : this(2, data)

    override fun invoke(composer: p_2, changed: Int) {
        when (kind) {
            0 -> {
                if ((changed and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    composer.U(994872680)
                    // The cast throws if a kind 0 block was built with anything but a
                    // SecurityViewModel.
                    val viewModel = target as SecurityViewModel
                    val invalid = composer.i(viewModel)
                    var onClick = composer.L()
                    // Remembered click handler, recreated when the view model changes
                    if (invalid || onClick === l_2.a) {
                        // Action code 1 is passed with the view model. A new instance is stored
                        // with e0 only when the read value is l_2.a or composer.i(viewModel) is
                        // true.
                        onClick = ViewModelAction(viewModel, 1)
                        composer.e0(onClick)
                    }
                    composer.q(false)
                    @Suppress("UNCHECKED_CAST")
                    q0_2.g(
                        onClick as () -> Unit, null, false, null, null, null, null, null, null,
                        SecurityComposables.confirmLabel, composer, 805306368, 510
                    )
                }
            }
            1 -> {
                if ((changed and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    // The cast needs a StoredWallet target; only its name is drawn.
                    w2_2.b(
                        (target as StoredWallet).name, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            }
            2 -> {
                if ((changed and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    h0_2.a(target as J_2, null, null, composer, 0)
                }
            }
            else -> {
                if ((changed and 3) == 2 && composer.C()) {
                    composer.P()
                } else {
                    val settingsManager = (target as MainActivity).settingsManager
                    // Reads the settings' themeMode through d_2.u with DARK as the initial value,
                    // then casts the result to ThemeMode.
                    val themeMode = d_2.u(settingsManager.themeMode, ThemeMode.DARK, null, composer, 48, 2)
                        .value as ThemeMode
                    composer.U(-1641757797)
                    // The theme setting decides dark mode; SYSTEM follows the device
                    val darkTheme = when (themeMode) {
                        ThemeMode.DARK -> true
                        ThemeMode.LIGHT -> false
                        ThemeMode.SYSTEM -> c_2.z(composer)
                    }
                    composer.q(false)
                    // The dark flag computed above goes to AppTheme.content along with 48.
                    AppTheme.content(48, composer, darkTheme)
                }
            }
        }
    }
}
