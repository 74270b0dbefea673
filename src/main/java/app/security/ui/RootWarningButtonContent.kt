/*
 * Draws the "I Understand" text. When changed masked with 0x11 equals 16 (for example 0x10) and
 * composer.C() is true, it calls composer.P() instead.
 */
package app.security.ui

import A.d0_2
import Q.w2_2
import U.p_2

object RootWarningButtonContent : (d0_2, p_2, Int) -> Unit {

    override fun invoke(scope: d0_2, composer: p_2, changed: Int) {
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            w2_2.b(
                "I Understand", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 6, 0, 131070
            )
        }
    }
}
