package app.trade.model

/** Whether a token moved into the wallet or out of it. */
enum class TransactionStatus { RECEIVED, SENT }

enum class TransactionType { BUY, SELL, SWAP, SEND, RECEIVE, UNKNOWN }

/** One token's movement in a transaction: [amount] is its absolute size in whole tokens. */
data class TransactionLine(
    val mint: String,
    val name: String,
    val symbol: String,
    val iconUrl: String,
    val amount: Double,
    val direction: TransactionStatus,
)

/**
 * A transaction of the wallet as the history lists it: [timestamp] in milliseconds (null when the
 * node gives no time), [solChange] the wallet's SOL balance change with the [fee], both in SOL.
 */
data class TransactionItem(
    @JvmField val signature: String,
    val timestamp: Long?,
    val failed: Boolean,
    val type: TransactionType,
    val title: String,
    val mint: String?,
    val solAmount: Double?,
    val tokenAmount: Double?,
    val lines: List<TransactionLine>,
    val solChange: Double,
    val fee: Double,
)
