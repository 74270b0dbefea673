package app.trench

import B.c_2
import U.p_2

object TrenchSpacerItem : Function3<c_2, p_2, Int, Unit> {
    override fun invoke(scope: c_2, composer: p_2, changed: Int) {
        // Skip when nothing changed and the composer allows skipping
        if ((changed and 0x11) == 16 && composer.C()) {
            composer.P()
        } else {
            // The constant 20 is the only input here, so scope never affects the output.
            A.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(g0.n_2.b, 20f))
        }
    }
}
