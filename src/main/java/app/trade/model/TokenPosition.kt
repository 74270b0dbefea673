package app.trade.model

/** A token's recorded trades summed: what was bought and sold, in SOL and in USD. */
data class TokenPosition(
    @JvmField val boughtAmount: Double,
    @JvmField val soldAmount: Double,
    @JvmField val investedUsd: Double,
    @JvmField val realizedUsd: Double,
)
