/*
 * Formats amounts by size, so 2.5 gives 2.5000 and zero or a negative gives 0, and shortens
 * addresses longer than twelve characters.
 */
package app.wallet.ui3

object TextFormat {

    fun formatAmount(raw: Double): String = if (raw >= 1e6) "%.0f".format(raw) else if (raw >= 1) "%.4f".format(raw) else if (raw > 0) "%.6f".format(raw) else "0"

    fun shortenAddress(addr: String): String = if (addr.length > 12) "${addr.take(6)}...${addr.takeLast(4)}" else addr
}
