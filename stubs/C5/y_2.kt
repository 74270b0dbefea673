// Stand-in for C5.y_2, the minified name of Kotlin's StringsKt (decimals): a0 is toDoubleOrNull.
package C5

object y_2 {
    @JvmStatic
    fun a0(text: String): Double? = text.toDoubleOrNull()
}
