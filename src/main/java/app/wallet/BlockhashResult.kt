package app.wallet

/** A [blockhash] together with the last block height at which it is still valid. */
data class BlockhashResult(
    val blockhash: String,
    val lastValidBlockHeight: Long,
)
