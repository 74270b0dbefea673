// Stand-in for O.f, an R8-merged class of Kotlin functions: p is compareValues.
package O

object f {
    @JvmStatic
    fun p(a: Comparable<*>?, b: Comparable<*>?): Int = compareValues(a, b)
}
