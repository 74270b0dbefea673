/*
 * Provides composable content for action buttons as a Function3 of button scope, composer and
 * change flags, with the kind field choosing the layout. Kinds 0 and 1 place an icon, an 8f gap
 * and a string-resource label in 15f semi-bold. Every other kind places a fixed literal in 16f
 * semi-bold where the icon would be, then the gap and a label. The companion exposes one shared
 * instance for each of kinds 0 to 2. Each branch first tests the flags and composer and, when that
 * test passes, calls composer.P() and draws nothing.
 */
package app.pnl

import A.d0_2
import Q.f0_2
import Q.w2_2
import app.theme.Typography
import n0.V_2
import n0.u_2

class ActionButtonContent(val kind: Int) : Function3<d0_2, U.p_2, Int, Unit> {
    override fun invoke(buttonScope: d0_2, composer: U.p_2, flags: Int) {
        // Every size modifier below is built from this same base value, not chained from one
        // another.
        val modifier = g0.n_2.b
        when (kind) {
            0 -> {
                // Skip when the composer reports that nothing changed
                if ((flags and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 0 takes its icon from a.a_2.Z() on every draw, whereas kind 1 builds
                    // its own vector and caches it.
                    f0_2.a(a.a_2.Z(), null, androidx.compose.foundation.layout.c_2.k(modifier, 16f), 0L, composer, 432, 8)
                    A.c_2.b(composer, androidx.compose.foundation.layout.c_2.o(modifier, 8f))
                    // The label text is looked up from a string resource through the composer; the
                    // three label calls differ only in that resource.
                    w2_2.b(
                        a.a_2.i0(2131689732, composer),
                        null,
                        0L,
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
                        Typography.createSemiBoldStyle(15f),
                        composer,
                        0,
                        0,
                        65534,
                    )
                }
            }
            1 -> {
                // Same skip test as kind 0: flags 16 masks to 16, so drawing is skipped when
                // composer.C() also holds, while flags 17 masks to 17 and always draws.
                if ((flags and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Build the Filled.Share icon once and cache it
                    var icon = O.f.d
                    // O.f.d stays null until the first kind 1 draw builds the icon; the result is
                    // stored back at the end, so later draws reuse it without rebuilding.
                    if (icon == null) {
                        val builder = t0.e_2("Filled.Share", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fill = V_2(u_2.b)
                        // The path commands from here to path.f() hold the glyph's coordinates
                        // within the 24 grid; they work as a set, so editing one point distorts
                        // the shape.
                        val path = B4.c_2.i(18.0f, 16.08f)
                        path.h(-0.76f, 0.0f, -1.44f, 0.3f, -1.96f, 0.77f)
                        path.k(8.91f, 12.7f)
                        path.h(0.05f, -0.23f, 0.09f, -0.46f, 0.09f, -0.7f)
                        path.o(-0.04f, -0.47f, -0.09f, -0.7f)
                        path.l(7.05f, -4.11f)
                        path.h(0.54f, 0.5f, 1.25f, 0.81f, 2.04f, 0.81f)
                        path.h(1.66f, 0.0f, 3.0f, -1.34f, 3.0f, -3.0f)
                        path.o(-1.34f, -3.0f, -3.0f, -3.0f)
                        path.o(-3.0f, 1.34f, -3.0f, 3.0f)
                        path.h(0.0f, 0.24f, 0.04f, 0.47f, 0.09f, 0.7f)
                        path.k(8.04f, 9.81f)
                        path.g(7.5f, 9.31f, 6.79f, 9.0f, 6.0f, 9.0f)
                        path.h(-1.66f, 0.0f, -3.0f, 1.34f, -3.0f, 3.0f)
                        path.o(1.34f, 3.0f, 3.0f, 3.0f)
                        path.h(0.79f, 0.0f, 1.5f, -0.31f, 2.04f, -0.81f)
                        path.l(7.12f, 4.16f)
                        path.h(-0.05f, 0.21f, -0.08f, 0.43f, -0.08f, 0.65f)
                        path.h(0.0f, 1.61f, 1.31f, 2.92f, 2.92f, 2.92f)
                        path.h(1.61f, 0.0f, 2.92f, -1.31f, 2.92f, -2.92f)
                        path.o(-1.31f, -2.92f, -2.92f, -2.92f)
                        path.f()
                        // The finished path data from path.a is added with the solid fill made
                        // from u_2.b, and the builder output then becomes the cached icon.
                        t0.e_2.a(builder, path.a, fill)
                        icon = builder.b()
                        O.f.d = icon
                    }
                    f0_2.a(icon, null, androidx.compose.foundation.layout.c_2.k(modifier, 16f), 0L, composer, 432, 8)
                    A.c_2.b(composer, androidx.compose.foundation.layout.c_2.o(modifier, 8f))
                    w2_2.b(
                        a.a_2.i0(2131689557, composer),
                        null,
                        0L,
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
                        Typography.createSemiBoldStyle(15f),
                        composer,
                        0,
                        0,
                        65534,
                    )
                }
            }
            else -> {
                if ((flags and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 2 and any kind other than 0 or 1 land here: a fixed literal text takes
                    // the icon's place and is sized 16f, one step above the label.
                    w2_2.b(
                        "\ud835\udd4f",
                        null,
                        0L,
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
                        Typography.createSemiBoldStyle(16f),
                        composer,
                        6,
                        0,
                        65534,
                    )
                    A.c_2.b(composer, androidx.compose.foundation.layout.c_2.o(modifier, 8f))
                    w2_2.b(
                        a.a_2.i0(2131689734, composer),
                        null,
                        0L,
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
                        Typography.createSemiBoldStyle(15f),
                        composer,
                        0,
                        0,
                        65534,
                    )
                }
            }
        }
    }

    /**
     * Shared instances: ICON_LABEL is kind 0, SHARE is kind 1 and X_LABEL is kind 2, which takes
     * the else branch.
     */
    companion object {
        @JvmField
        val ICON_LABEL = ActionButtonContent(0)

        @JvmField
        val SHARE = ActionButtonContent(1)

        @JvmField
        val X_LABEL = ActionButtonContent(2)
    }
}
