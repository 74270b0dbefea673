package app.pnl

import Q.w2_2
import app.theme.AppColors
import app.theme.Typography

/**
 * The public constructors differ only in parameter order. (themeState, onDoneClick) gives kind 0,
 * the Done text link of the PnL card (TradeResultDialog), and (onDoneClick, themeState) gives
 * kind 1, the full-width button, which is in TopBarActions.2.kt, out of the build while its label
 * (ToggleKeys.buttonContent) is missing.
 */
class TopBarActions private constructor(
    val kind: Int,
    val onDoneClick: () -> Unit,
    val themeState: AppColors,
) : Function3<Any, U.p_2, Int, Unit> {
    constructor(themeState: AppColors, onDoneClick: () -> Unit) : this(0, onDoneClick, themeState)
    constructor(onDoneClick: () -> Unit, themeState: AppColors) : this(1, onDoneClick, themeState)

    override fun invoke(scope: Any, composer: U.p_2, flags: Int) {
        val modifier = g0.n_2.b
        when (kind) {
            0 -> {
                // Skip when the composer reports that nothing changed
                if ((flags and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val semiBoldStyle = Typography.createSemiBoldStyle(14f)
                    val color = themeState.accentGreen
                    // U(767329345) opens a group that q(false) closes. Keep both calls, and the
                    // key, together.
                    composer.U(767329345)
                    val done = onDoneClick
                    // A new click lambda is made only when onDoneClick changed or the slot holds
                    // U.l_2.a. Otherwise recomposition reuses the stored lambda instance.
                    val changed = composer.g(done)
                    var onClick = composer.L()
                    if (changed || onClick === U.l_2.a) {
                        // The lambda captures done, the value that was compared above, rather than
                        // reading the property later.
                        onClick = { done() }
                        composer.e0(onClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val clickAction = onClick as () -> Unit
                    composer.q(false)
                    w2_2.b(
                        "Done",
                        androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.a_2.f(modifier, false, null, clickAction, 7),
                            16f,
                            0.0f,
                            2
                        ),
                        color,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        semiBoldStyle,
                        composer,
                        6,
                        0,
                        65528
                    )
                }
            }
        }
    }
}
