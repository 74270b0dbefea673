/*
 * Pairs a mint string with an integer balance and its decimal count.
 */
package app.wallet

data class ParsedTokenAccount(
  val mint: String,
  val balance: Long,
  val decimals: Int,
)
