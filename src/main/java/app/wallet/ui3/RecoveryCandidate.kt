/*
 * Pairs an id and address with a balance that may be null.
 */
package app.wallet.ui3

data class RecoveryCandidate(
    @JvmField val id: String,
    val address: String,
    val balance: Double?,
)
