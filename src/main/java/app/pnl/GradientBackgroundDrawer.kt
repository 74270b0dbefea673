/*
 * Paints a radial gradient circle whose center sits at half of m0.k_2.d of the draw size and at
 * zero on the other axis, with a radius of 0.7 times that value; for a value of 400, the center is
 * at 200 and the radius is 280.
 */
package app.pnl

import n0.L_2
import n0.u_2

class GradientBackgroundDrawer(val color: Long) : Function1<p0.d_2, Unit> {
    override fun invoke(drawScope: p0.d_2) {
        val colors = listOf(
            u_2(u_2.b(0.08f, color)),
            u_2(u_2.f),
        )
        val center = m0.f.d(m0.k_2.d(drawScope.d()) / 2f, 0.0f)
        val radius = m0.k_2.d(drawScope.d()) * 0.7f
        val gradient = L_2(colors, center, radius, 0)
        val circleCenter = m0.f.d(m0.k_2.d(drawScope.d()) / 2f, 0.0f)
        drawScope.k0(
            gradient,
            m0.k_2.d(drawScope.d()) * 0.7f,
            circleCenter,
            1.0f,
            p0.g_2.a,
            null,
            3,
        )
    }
}
