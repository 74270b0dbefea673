package app.wallet.ui3

/** Where a swap run stands: not started, sent and waiting, landed, or failed. */
enum class LoadState {
    IDLE,
    PENDING,
    SUCCESS,
    ERROR,
}
