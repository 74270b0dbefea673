// Stand-in for C5.z_2, the minified name of Kotlin's StringsKt (integers): m0 is toIntOrNull.
package C5

object z_2 {
    @JvmStatic
    fun m0(text: String): Int? = text.toIntOrNull()
}
