// Stand-in for B4.c_2, an R8 outline of Compose's PathBuilder: i(x, y) is a new path that moves to
// (x, y) first.
package B4

object c_2 {
    @JvmStatic
    fun i(x: Float, y: Float): T5.c_2 = T5.c_2(4, false).also { it.m(x, y) }
}
