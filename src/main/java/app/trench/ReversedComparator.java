/*
 * Orders PumpTokens by bondingCurvePercent, handing O.f.p the second token's value first, which
 * swaps compare's argument order.
 */
package app.trench;

import java.util.Comparator;

import app.trade.model.PumpToken;

public final class ReversedComparator implements Comparator {
    @Override
    public final int compare(Object o, Object o1) {
        return O.f.p(((PumpToken) o1).bondingCurvePercent(), ((PumpToken) o).bondingCurvePercent());
    }
}
