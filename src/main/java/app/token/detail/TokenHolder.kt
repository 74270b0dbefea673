/*
 * Value type for one token holder row, compared and copied by all five fields.
 */
package app.token.detail

data class TokenHolder(
    val address: String,
    val owner: String,
    val amount: Double,
    val percentage: Double,
    val usdValue: Double,
)
