// Stand-in for app.text.StringBuilderUtil, an R8 outline of a data class's toString end: the
// number, then the suffix, appended and the text returned.
package app.text

object StringBuilderUtil {
    @JvmStatic
    fun build(builder: StringBuilder, value: Int, suffix: String): String = builder.append(value).append(suffix).toString()
}
