package app.trench

import app.trade.model.PumpToken

/**
 * Filter predicate for token list display.
 * Mode 0: not graduated and matching the filter.
 * Any other mode: not graduated, bonding curve >= 10 and matching the filter.
 */
class TrenchFilterPredicate(
    val filter: TrenchFilter,
    val mode: Int,
) : Function1<PumpToken, Boolean> {
    /**
     * Graduated tokens are always rejected. Every mode except 0, negative ones included, also
     * needs a bonding curve of at least 10.0, so 9.99 fails and 10.0 passes.
     */
    override fun invoke(token: PumpToken): Boolean =
        when (mode) {
            0 -> !token.isGraduated && filter.matchesToken(token)
            else ->
                !token.isGraduated &&
                    token.bondingCurvePercent() >= 10.0 &&
                    filter.matchesToken(token)
        }
}
