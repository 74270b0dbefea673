package app.wallet.ui

/** The lock screen's state: digits entered, the message under them, unlocked, and failed tries (each shakes the dots). */
data class PinUiState(
    val filled: Int = 0,
    val error: String? = null,
    @JvmField val unlocked: Boolean = false,
    val attempts: Int = 0,
) {
    companion object {
        /** copy with a mask of the arguments to keep from [state]: 1 filled, 2 error, 4 unlocked, 8 attempts. */
        @JvmStatic
        fun copy(state: PinUiState, filled: Int, error: String?, unlocked: Boolean, attempts: Int, mask: Int): PinUiState =
            state.copy(
                filled = if (mask and 1 != 0) state.filled else filled,
                error = if (mask and 2 != 0) state.error else error,
                unlocked = if (mask and 4 != 0) state.unlocked else unlocked,
                attempts = if (mask and 8 != 0) state.attempts else attempts,
            )
    }
}
