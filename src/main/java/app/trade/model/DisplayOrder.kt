package app.trade.model

import com.sydario.wallet.data.model.TriggerOrderMeta
import com.sydario.wallet.service.TriggerOrderV2

data class DisplayOrder(
  val orderKey: String,
  val inputMint: String?,
  val outputMint: String?,
  val status: String?,
  val meta: TriggerOrderMeta?,
  val createdAt: Long,
  /** The order as Jupiter lists it: its amounts, target price and expiry. */
  val order: TriggerOrderV2? = null
) {
  /**
   * Only this one input mint marks an order as a buy; any other or null input mint makes it a
   * sell.
   */
  val isBuy: Boolean
    get() = inputMint == "So11111111111111111111111111111111111111112"

  fun priceLabel(): String {
    if (isBuy) return meta?.solAmount?.let { "${String.format("%.3f", it)} SOL" } ?: "—"

    return meta?.tokenAmount?.let {
      "${String.format("%.2f", it)} ${meta?.tokenSymbol ?: "???"}"
    } ?: "—"
  }

  /**
   * Formatted target for display.
   * With [triggerMcapUsd]: e.g. "$1.1M MCap" or "$318K MCap"
   * Otherwise [triggerPriceSol] to 8 dp: e.g. "0.00000263 SOL"
   */
  fun mcapLabel(): String {
    // An MCap target wins over the SOL price when both are set, e.g. 1,240,000 gives "$1.2M MCap".
    meta?.triggerMcapUsd?.let { mcap ->
      return when {
        mcap >= 1_000_000 -> "$${"%.1f".format(mcap / 1_000_000)}M MCap"
        mcap >= 1_000 -> "$${"%.0f".format(mcap / 1_000)}K MCap"
        else -> "$${"%.0f".format(mcap)} MCap"
      }
    }

    meta?.triggerPriceSol?.let { price ->
      return "${"%.8f".format(price)} SOL"
    }

    return "—"
  }

  fun orderType() =
          when {
            // Substring match, so any order type containing "mcap" counts.
            meta?.orderType?.contains("mcap") == true -> if (isBuy) "Buy @ MCap" else "Sell @ MCap"
            else -> if (isBuy) "Buy Limit" else "Sell Limit"
          }
}
