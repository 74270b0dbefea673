/*
 * Returns the list it was built with on every invoke, whatever its kind; callers share that one
 * list object.
 */
package app.scope;

import java.util.ArrayList;

public final class ListSupplier implements l4.a_2 {
    public final int kind;
    public final ArrayList list;

    public ListSupplier(int kind, ArrayList list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return this.list;
            case 1:
                return this.list;
            default:
                return this.list;
        }
    }
}
