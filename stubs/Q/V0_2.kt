// Stand-in for Q.V0_2, an R8 outline of Kotlin's string templates: o(a, b, c) is a StringBuilder
// holding a + b + c, v(a, b) and g(a, b) are a + b.
package Q

object V0_2 {
    @JvmStatic
    fun o(a: String?, b: String?, c: String?): StringBuilder = StringBuilder().append(a).append(b).append(c)

    @JvmStatic
    fun v(a: String?, b: String?): String = a + b

    @JvmStatic
    fun g(a: String?, b: String?): String = a + b
}
