/*
 * Immutable value holding a key's status, numeric id, type and prefix. Equality and hashing use
 * all four fields, so equal instances behave as one key in maps and sets.
 */
package app.keyinfo;

import java.util.Objects;

import app.keys.KeyStatus;

public final class TokenKeyInfo {
    public final KeyStatus status;
    public final int keyId;
    public final String keyType;
    public final String keyPrefix;

    public TokenKeyInfo(KeyStatus status, int keyId, String keyType, String keyPrefix) {
        this.status = status;
        this.keyId = keyId;
        this.keyType = keyType;
        this.keyPrefix = keyPrefix;
    }

    @Override
    public final boolean equals(Object obj) {
        // There is no same-reference shortcut. A null argument fails the instanceof test and
        // yields false, and status is compared by reference with ==.
        if (!(obj instanceof TokenKeyInfo)) {
            return false;
        }
        TokenKeyInfo tokenKeyInfo = (TokenKeyInfo) obj;
        return this.status == tokenKeyInfo.status && this.keyId == tokenKeyInfo.keyId && this.keyType.equals(tokenKeyInfo.keyType) && this.keyPrefix.equals(tokenKeyInfo.keyPrefix);
    }

    @Override
    public final int hashCode() {
        // Folds the same four fields that equals compares, which keeps hashCode consistent with
        // equals.
        Integer valueOf = Integer.valueOf(this.keyId);
        return Objects.hash(this.status, valueOf, this.keyType, this.keyPrefix);
    }

    @Override
    public final String toString() {
        return "(status=" + this.status + ", keyId=" + this.keyId + ", keyType='" + this.keyType + "', keyPrefix='" + this.keyPrefix + "')";
    }
}
