package app.pnl

import Q.q0_2
import Q.w2_2
import app.theme.AppColors
import app.theme.Spacing
import app.theme.Typography
import app.wallet.ui3.ToggleKeys

/**
 * The public constructors differ only in parameter order. (themeState, onDoneClick) gives kind 0,
 * the Done text link, and (onDoneClick, themeState) gives kind 1, the full-width button.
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
