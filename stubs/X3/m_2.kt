// Stand-in for X3.m_2, a minified holder of kotlin.collections functions: n1 is toSet.
package X3

object m_2 {
    @JvmStatic
    fun n1(iterable: Iterable<Any?>): Set<Any?> = iterable.toSet()
}
