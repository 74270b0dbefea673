/*
 * Holds an asset's display name, symbol and logo URI as one value.
 */
package app.wallet

data class AssetMeta(
  val name: String,
  val symbol: String,
  val logoUri: String,
)
