package app.pnl

import Q.q0_2
import app.theme.AppColors
import app.theme.Spacing
import app.wallet.ui3.ToggleKeys

/**
 * Kind 1 of [TopBarActions], the full-width button, moved out of TopBarActions.kt (which is in the
 * build with kind 0, the PnL card's Done) while its label ToggleKeys.buttonContent, Spacing.spaceSmall
 * and the palette's buttonTextColor are missing; no code constructs it with (onDoneClick, themeState).
 * To bring it back, move the branch into TopBarActions again.
 */
class TopBarActions private constructor(
    val kind: Int,
    val onDoneClick: () -> Unit,
    val themeState: AppColors,
) : Function3<Any, U.p_2, Int, Unit> {
    constructor(onDoneClick: () -> Unit, themeState: AppColors) : this(1, onDoneClick, themeState)

    override fun invoke(scope: Any, composer: U.p_2, flags: Int) {
        val modifier = g0.n_2.b
        when (kind) {
            else -> {
                if ((flags and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    A.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, 8f))
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val shape = H.e_2.a(Spacing.spaceSmall)
                    val contentPadding = Q.B_2.a
                    val buttonColors = Q.B_2.d(0L, themeState.buttonTextColor, composer, 13)
                    val content = ToggleKeys.buttonContent
                    // Here onDoneClick is passed straight through. Only kind 0 wraps it in a
                    // remembered lambda.
                    q0_2.f(
                        onDoneClick,
                        fillWidth,
                        false,
                        shape,
                        buttonColors,
                        null,
                        null,
                        null,
                        null,
                        content,
                        composer,
                        805306416,
                        484
                    )
                }
            }
        }
    }
}
