/*
 * Holds the withdraw form's values and derives from them whether a send may be submitted. The
 * amount is parsed from text and bounded by the selected token's balance, and the recipient must
 * decode as a 32-byte Base58 address.
 */
package app.wallet.ui3

import app.solana.wallet.Base58
import app.trade.model.TokenHolding

data class WithdrawUiState(
    val selectedToken: SendAmount,
    val recipient: String,
    val amountText: String,
    val isSending: Boolean,
    val errorMessage: String?,
    val successSignature: String?,
    val solBalance: Double,
    val solPriceUsd: Double,
    val holdings: List<TokenHolding>,
) {
    // Submission is blocked while the trimmed recipient equals this value
    var validatedRecipient: String = ""

    fun maxAmount(): Double = when (selectedToken) {
            is NativeSolToken -> solBalance
            is SplState -> selectedToken.holding.balance
        }

    /**
     * validatedRecipient is declared in the body, so copy() and equals ignore it and each copy
     * gets its initial value. Every condition must hold: e.g. amount 1.5 against balance 2.0
     * passes, while 0 or 2.5 fails.
     */
    val canSubmit: Boolean
        get() = isValidRecipient() &&
                recipient.trim() != validatedRecipient.orEmpty() &&
                parseAmount > 0 &&
                parseAmount <= maxAmount() &&
                !isSending

    /**
     * Text that is not a number parses as 0.0, which canSubmit rejects.
     */
    val parseAmount: Double
        get() = amountText.toDoubleOrNull() ?: 0.0

    fun usdValue(): Double = when (selectedToken) {
            is NativeSolToken -> parseAmount * solPriceUsd
            is SplState -> parseAmount * selectedToken.holding.priceUsd
        }

    /** Checks that the trimmed recipient is 32 to 44 characters and Base58-decodes to 32 bytes. */
    fun isValidRecipient(): Boolean {
            val trimmed = recipient.trim()
            if (trimmed.length < 32 || trimmed.length > 44) return false
            return try {
                val decoded = Base58.decode(trimmed)
                if (decoded?.size == 32) {
                    return true
                }
                false
            } catch (e: Exception) {
                false
            }
        }
}
