package app.trade.model

/** How far the wallet's trade history is loaded: [summary] is the number of trades stored for it. */
data class SyncProgress(val summary: Int) {
    companion object {
        val INITIAL = SyncProgress(0)
    }
}
