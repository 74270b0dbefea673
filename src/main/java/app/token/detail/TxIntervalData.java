/*
 * Immutable record of one interval's trade activity: buy and sell counts, buy and sell volumes,
 * and a trader count. Equality compares all five fields.
 */
package app.token.detail;

import app.hashing.HashUtils;
import app.text.StringBuilderUtil;

public final class TxIntervalData {
    public final int numBuys;
    public final int numSells;
    public final double buyVolume;
    public final double sellVolume;
    public final int numTraders;

    public TxIntervalData(int numBuys, int numSells, double buyVolume, double sellVolume, int numTraders) {
        this.numBuys = numBuys;
        this.numSells = numSells;
        this.buyVolume = buyVolume;
        this.sellVolume = sellVolume;
        this.numTraders = numTraders;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TxIntervalData)) {
            return false;
        }
        TxIntervalData txIntervalData = (TxIntervalData) obj;
        if (this.numBuys != txIntervalData.numBuys) {
            return false;
        }
        if (this.numSells != txIntervalData.numSells) {
            return false;
        }
        // Double.compare gives Double.equals semantics rather than ==. NaN equals NaN, and 0.0
        // differs from -0.0.
        if (Double.compare(this.buyVolume, txIntervalData.buyVolume) != 0) {
            return false;
        }
        if (Double.compare(this.sellVolume, txIntervalData.sellVolume) != 0) {
            return false;
        }
        return this.numTraders == txIntervalData.numTraders;
    }

    @Override
    public final int hashCode() {
        // Built inside out. numBuys' hash times 31 seeds the numSells step, then buyVolume and
        // sellVolume are folded in, each helper receiving 31, and numTraders' hash is added last.
        // It covers the same five fields as equals.
        return Integer.hashCode(this.numTraders) + io.github.jan.supabase.network.c_2.a(this.sellVolume, io.github.jan.supabase.network.c_2.a(this.buyVolume, HashUtils.combine(this.numSells, Integer.hashCode(this.numBuys) * 31, 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Lists the fields in declaration order, each as name=value.
        StringBuilder sb = new StringBuilder("TxIntervalData(numBuys=");
        sb.append(this.numBuys);
        sb.append(", numSells=");
        sb.append(this.numSells);
        sb.append(", buyVolume=");
        sb.append(this.buyVolume);
        sb.append(", sellVolume=");
        sb.append(this.sellVolume);
        sb.append(", numTraders=");
        return StringBuilderUtil.build(sb, this.numTraders, ")");
    }
}
