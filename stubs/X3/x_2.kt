// Stand-in for X3.x_2, the minified kotlin.collections.EmptySet: `a` is the empty set.
package X3

object x_2 {
    @JvmField
    val a: Set<Any?> = emptySet()
}
