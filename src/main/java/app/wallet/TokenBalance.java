/*
 * Value holder pairing a raw long balance with a decimals count; equality and hashing use both
 * fields.
 */
package app.wallet;

/**
 * Token balance model.
 */
public final class TokenBalance {
    public final long balance;
    public final int decimals;

    /**
     * The argument order is decimals first and balance second, the reverse of the field order.
     */
    public TokenBalance(int decimals, long balance) {
        this.balance = balance;
        this.decimals = decimals;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenBalance)) {
            return false;
        }
        TokenBalance other = (TokenBalance) obj;
        return this.balance == other.balance && this.decimals == other.decimals;
    }

    @Override
    public final int hashCode() {
        // A balance of 5 with decimals 6 hashes to 5 * 31 + 6 = 161.
        return Integer.hashCode(this.decimals) + (Long.hashCode(this.balance) * 31);
    }

    @Override
    public final String toString() {
        return "TokenBalance(balance=" + this.balance + ", decimals=" + this.decimals + ")";
    }
}
