/*
 * Holds everything the token detail screen shows as one immutable value: token listing and market
 * figures, extended metadata, holders, trade totals, balances, AI text and listing flags. Every
 * field has a default, so a fresh instance means "nothing loaded yet", except that the price is
 * marked as loading. Changes are made by copying, either through the generated copy or through the
 * companion's mask-driven copy for Java callers. getEffectiveSupply and formatUsd derive display
 * values from the stored numbers without changing state.
 */
package app.token.detail

/**
 * Nullable numbers mean "unknown" and are kept apart from zero, while solPriceUsd starts at 130.0
 * and decimals at 9 until a copy replaces them.
 */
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
    val holders: List<TokenHolder> = emptyList(),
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
    val newsSummary: String? = null,
    // Listing flags from the Jupiter search, and the tags that the tags section shows
    val verified: Boolean? = null,
    val organicScore: Double? = null,
    val organicScoreLabel: String? = null,
    val auditNotSus: Boolean? = null,
    val isSus: Boolean? = null,
    val tags: List<String> = emptyList(),
) {
    // Circulating supply if positive, otherwise total supply if positive
    fun getEffectiveSupply(): Double? {
        // Branches are checked in order and the first match returns, so a positive circulating
        // supply always wins; for example circSupply = 0.0 with totalSupply = 1e9 returns 1e9.
        return when {
            circSupply != null && circSupply > 0 -> circSupply
            // Reached only when circSupply is null, zero or negative; if totalSupply is also not
            // positive the result is null.
            totalSupply != null && totalSupply > 0 -> totalSupply
            else -> null
        }
    }

    // Neither member reads instance state; copyDefault is exposed to Java as a static method named
    // copy$default.
    companion object {
        /**
         * The copy with default arguments as Java callers make it: each set bit of [mask0] (fields
         * 0 to 31) or [mask1] (fields 32 to 38) keeps that field of [s] instead of the value passed.
         */
        @JvmStatic
        @JvmName("copy\$default")
        @Suppress("UNCHECKED_CAST")
        fun copyDefault(
            s: TokenDetailUiState, mint: String?, name: String?, symbol: String?, price: Double, priceChange: Double?, mcap: Double?, volume24h: Double?, liquidity: Double?, holderCount: Int?, logoUri: String?, decimals: Int, isLoadingPrice: Boolean, isLoadingStats: Boolean, fdv: Double?, totalSupply: Double?, circSupply: Double?, website: String?, twitter: String?, launchpad: String?, topHoldersPercentage: Double?, mintAuthorityDisabled: Boolean?, freezeAuthorityDisabled: Boolean?, createdAt: String?, tokenDescription: String?, isLoadingDescription: Boolean, holders: List<*>?, isLoadingHolders: Boolean, txStats: Map<*, *>?, totalBuySol: Double, totalSellSol: Double, userTokenBalance: Double, solBalance: Double, solPriceUsd: Double, aiAnalysis: String?, aiAnalyzedAt: String?, isLoadingAI: Boolean, showAIAnalysis: Boolean, tokenSummary: String?, newsSummary: String?,
            mask0: Int, mask1: Int,
        ): TokenDetailUiState {
            // The whole expression tests one bit, because infix and binds tighter than !=. For
            // mask0 = 0b101, bits 0 and 2 are set, so mint and symbol come from s. Bit 31 is the
            // sign bit, and the nonzero test still catches it.
            fun keep(mask: Int, bit: Int) = mask and (1 shl bit) != 0
            // Fields after newsSummary (verified through tags) have no parameter here, so the copy
            // always takes them from s. When a bit is clear, a null mint, name or symbol fails at
            // !!, and a null holders or txStats fails at the cast.
            return s.copy(
                mint = if (keep(mask0, 0)) s.mint else mint!!,
                name = if (keep(mask0, 1)) s.name else name!!,
                symbol = if (keep(mask0, 2)) s.symbol else symbol!!,
                price = if (keep(mask0, 3)) s.price else price,
                priceChange = if (keep(mask0, 4)) s.priceChange else priceChange,
                mcap = if (keep(mask0, 5)) s.mcap else mcap,
                volume24h = if (keep(mask0, 6)) s.volume24h else volume24h,
                liquidity = if (keep(mask0, 7)) s.liquidity else liquidity,
                holderCount = if (keep(mask0, 8)) s.holderCount else holderCount,
                logoUri = if (keep(mask0, 9)) s.logoUri else logoUri,
                decimals = if (keep(mask0, 10)) s.decimals else decimals,
                isLoadingPrice = if (keep(mask0, 11)) s.isLoadingPrice else isLoadingPrice,
                isLoadingStats = if (keep(mask0, 12)) s.isLoadingStats else isLoadingStats,
                fdv = if (keep(mask0, 13)) s.fdv else fdv,
                totalSupply = if (keep(mask0, 14)) s.totalSupply else totalSupply,
                circSupply = if (keep(mask0, 15)) s.circSupply else circSupply,
                website = if (keep(mask0, 16)) s.website else website,
                twitter = if (keep(mask0, 17)) s.twitter else twitter,
                launchpad = if (keep(mask0, 18)) s.launchpad else launchpad,
                topHoldersPercentage = if (keep(mask0, 19)) s.topHoldersPercentage else topHoldersPercentage,
                mintAuthorityDisabled = if (keep(mask0, 20)) s.mintAuthorityDisabled else mintAuthorityDisabled,
                freezeAuthorityDisabled = if (keep(mask0, 21)) s.freezeAuthorityDisabled else freezeAuthorityDisabled,
                createdAt = if (keep(mask0, 22)) s.createdAt else createdAt,
                tokenDescription = if (keep(mask0, 23)) s.tokenDescription else tokenDescription,
                isLoadingDescription = if (keep(mask0, 24)) s.isLoadingDescription else isLoadingDescription,
                holders = if (keep(mask0, 25)) s.holders else holders as List<TokenHolder>,
                isLoadingHolders = if (keep(mask0, 26)) s.isLoadingHolders else isLoadingHolders,
                txStats = if (keep(mask0, 27)) s.txStats else txStats as Map<String, Any?>,
                totalBuySol = if (keep(mask0, 28)) s.totalBuySol else totalBuySol,
                totalSellSol = if (keep(mask0, 29)) s.totalSellSol else totalSellSol,
                userTokenBalance = if (keep(mask0, 30)) s.userTokenBalance else userTokenBalance,
                solBalance = if (keep(mask0, 31)) s.solBalance else solBalance,
                solPriceUsd = if (keep(mask1, 0)) s.solPriceUsd else solPriceUsd,
                aiAnalysis = if (keep(mask1, 1)) s.aiAnalysis else aiAnalysis,
                aiAnalyzedAt = if (keep(mask1, 2)) s.aiAnalyzedAt else aiAnalyzedAt,
                isLoadingAI = if (keep(mask1, 3)) s.isLoadingAI else isLoadingAI,
                showAIAnalysis = if (keep(mask1, 4)) s.showAIAnalysis else showAIAnalysis,
                tokenSummary = if (keep(mask1, 5)) s.tokenSummary else tokenSummary,
                newsSummary = if (keep(mask1, 6)) s.newsSummary else newsSummary,
            )
        }

        fun formatUsd(value: Double?): String {
            // Null and exactly zero both show "---". Negative amounts pass every threshold and
            // reach the last branch, giving for example "$-5000000".
            if (value == null || value == 0.0) return "---"
            // Thresholds are checked from largest down, so each value takes the first unit it
            // reaches. String.format uses the default locale, so the decimal separator can differ
            // between devices.
            return when {
                // For example, 2_345_000_000 divides to 2.345 and prints as "$2.3B".
                value >= 1_000_000_000 -> "$${String.format("%.1f", value / 1_000_000_000)}B"
                value >= 1_000_000 -> "$${String.format("%.1f", value / 1_000_000)}M"
                // Thousands drop the decimals: 1_500 becomes 1.5, which %.0f rounds half up to
                // "$2K".
                value >= 1_000 -> "$${String.format("%.0f", value / 1_000)}K"
                else -> "$${String.format("%.0f", value)}"
            }
        }
    }
}
