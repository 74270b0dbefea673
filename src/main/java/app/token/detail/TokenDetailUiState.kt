package app.token.detail

data class TokenDetailUiState(
    // Token Info
    val mint: String = "",
    val name: String = "",
    val symbol: String = "",
    val price: Double = 0.0,
    val priceChange: Double? = null,
    val mcap: Double? = null,
    val volume24h: Double? = null,
    val liquidity: Double? = null,
    val holderCount: Int? = null,
    val logoUri: String? = null,
    val decimals: Int = 9,
    val isLoadingPrice: Boolean = true,
    val isLoadingStats: Boolean = false,
    // Extended info
    val fdv: Double? = null,
    val totalSupply: Double? = null,
    val circSupply: Double? = null,
    val website: String? = null,
    val twitter: String? = null,
    val launchpad: String? = null,
    val topHoldersPercentage: Double? = null,
    val mintAuthorityDisabled: Boolean? = null,
    val freezeAuthorityDisabled: Boolean? = null,
    val createdAt: String? = null,
    val tokenDescription: String? = null,
    val isLoadingDescription: Boolean = false,
    // Holders
    val holders: List<HolderInfo> = emptyList(),
    val isLoadingHolders: Boolean = false,
    // Transaction
    val txStats: Map<String, Any?> = emptyMap(),
    val totalBuySol: Double = 0.0,
    val totalSellSol: Double = 0.0,
    val userTokenBalance: Double = 0.0,
    val solBalance: Double = 0.0,
    val solPriceUsd: Double = 130.0,
    // AI Analysis
    val aiAnalysis: String? = null,
    val aiAnalyzedAt: String? = null,
    val isLoadingAI: Boolean = false,
    val showAIAnalysis: Boolean = false,
    val tokenSummary: String? = null,
    val newsSummary: String? = null
) {
    // Circulating supply if positive, otherwise total supply if positive
    fun getEffectiveSupply(): Double? {
        return when {
            // A zero or negative circulating supply falls through to total supply. Null means
            // neither is positive, so callers must handle it.
            circSupply != null && circSupply > 0 -> circSupply
            totalSupply != null && totalSupply > 0 -> totalSupply
            else -> null
        }
    }

    companion object {
        fun formatUsd(value: Double?): String {
            // Only null and exactly 0.0 show "---". Negative values fail every threshold and reach
            // the last branch unscaled.
            if (value == null || value == 0.0) return "---"
            // Checks run from largest to smallest, so the first match picks the unit. For example,
            // 2_345_000_000 gives "$2.3B" and 45_600 gives "$46K". String.format uses the default
            // locale, so the decimal separator can differ by device.
            return when {
                value >= 1_000_000_000 -> "$${String.format("%.1f", value / 1_000_000_000)}B"
                value >= 1_000_000 -> "$${String.format("%.1f", value / 1_000_000)}M"
                value >= 1_000 -> "$${String.format("%.0f", value / 1_000)}K"
                else -> "$${String.format("%.0f", value)}"
            }
        }
    }
}
