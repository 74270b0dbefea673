/*
 * Holds one wallet token balance with its USD price and value, and formats the balance for
 * display.
 */
package app.trade.model

data class TokenHolding(
  val mint: String?,
  val name: String,
  val symbol: String?,
  val logoUri: String,
  val balance: Double,
  val decimals: Int,
  val priceUsd: Double,
  val valueUsd: Double,
) {
  /**
   * Fewer decimals as the balance grows, e.g. 0.5 gives "0.5000" and 12.5 gives "12.50".
   */
  fun formatBalance(): String {
    return when {
      balance >= 1_000_000 -> "%.0f".format(balance)
      balance >= 1 -> "%.2f".format(balance)
      else -> "%.4f".format(balance)
    }
  }
}
