// Stand-in for W3.B_2, the minified holder of kotlin.Unit: `a` is Unit.
package W3

object B_2 {
    @JvmField
    val a: Unit = Unit
}
