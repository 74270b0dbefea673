// Stand-in for app.hashing.HashUtils, an R8 outline of a data class's hashCode step:
// combine(value, hash, factor) is (hash + value.hashCode()) * factor.
package app.hashing

object HashUtils {
    @JvmStatic
    fun combine(value: Int, hash: Int, factor: Int): Int = (hash + Integer.hashCode(value)) * factor
}
