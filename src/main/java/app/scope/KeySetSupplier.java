/*
 * Yields a set of names on invoke. Kind 0 passes the primary map's keys and the source's primary
 * names to CardLayoutHelper.union. Any other kind passes the secondary map's keys and names
 * instead.
 */
package app.scope;

import app.collection.CardLayoutHelper;

public final class KeySetSupplier implements l4.a_2 {
    public final int kind;
    public final MemberMaps other;
    public final MemberSource source;

    public KeySetSupplier(MemberMaps maps, MemberSource source, int kind) {
        this.kind = kind;
        this.other = maps;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return CardLayoutHelper.union(this.other.primary.keySet(), (Iterable) this.source.primaryNames());
            default:
                return CardLayoutHelper.union(this.other.secondary.keySet(), (Iterable) this.source.secondaryNames());
        }
    }
}
