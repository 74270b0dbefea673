/*
 * Wraps a no-argument callback so that invoking this object invokes block once and returns
 * Unit.INSTANCE, discarding block's own result. kind selects a switch branch, but every branch, 0
 * through 28 and the default, makes the same call. So the result does not depend on kind.
 * Exceptions thrown by block reach the caller unchanged.
 */
package app.wallet.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelegatingAction implements Function0 {

    /**
     * Stored as given. Any int is accepted, and values outside 0 to 28 land in the default branch.
     */
    public final int kind;
    /**
     * Called on every invoke. A null block is accepted here but throws a NullPointerException at
     * the first invoke, not at construction.
     */
    public final Function0 block;

    public DelegatingAction(int arg1, Function0 arg2) {
        this.kind = arg1;
        this.block = arg2;
    }

    @Override
    public final Object invoke() {
        // Each case returns, so no branch falls through into the next and block runs exactly once
        // per call.
        switch (this.kind) {
            case 0:
                this.block.invoke();
                return Unit.INSTANCE;
            case 1:
                this.block.invoke();
                return Unit.INSTANCE;
            case 2:
                this.block.invoke();
                return Unit.INSTANCE;
            case 3:
                this.block.invoke();
                return Unit.INSTANCE;
            case 4:
                this.block.invoke();
                return Unit.INSTANCE;
            case 5:
                this.block.invoke();
                return Unit.INSTANCE;
            case 6:
                this.block.invoke();
                return Unit.INSTANCE;
            case 7:
                this.block.invoke();
                return Unit.INSTANCE;
            case 8:
                this.block.invoke();
                return Unit.INSTANCE;
            case 9:
                this.block.invoke();
                return Unit.INSTANCE;
            case 10:
                this.block.invoke();
                return Unit.INSTANCE;
            case 11:
                this.block.invoke();
                return Unit.INSTANCE;
            case 12:
                this.block.invoke();
                return Unit.INSTANCE;
            case 13:
                this.block.invoke();
                return Unit.INSTANCE;
            case 14:
                this.block.invoke();
                return Unit.INSTANCE;
            case 15:
                this.block.invoke();
                return Unit.INSTANCE;
            case 16:
                this.block.invoke();
                return Unit.INSTANCE;
            case 17:
                this.block.invoke();
                return Unit.INSTANCE;
            case 18:
                this.block.invoke();
                return Unit.INSTANCE;
            case 19:
                this.block.invoke();
                return Unit.INSTANCE;
            case 20:
                this.block.invoke();
                return Unit.INSTANCE;
            case 21:
                this.block.invoke();
                return Unit.INSTANCE;
            case 22:
                this.block.invoke();
                return Unit.INSTANCE;
            case 23:
                this.block.invoke();
                return Unit.INSTANCE;
            case 24:
                this.block.invoke();
                return Unit.INSTANCE;
            case 25:
                this.block.invoke();
                return Unit.INSTANCE;
            case 26:
                this.block.invoke();
                return Unit.INSTANCE;
            case 27:
                this.block.invoke();
                return Unit.INSTANCE;
            case 28:
                this.block.invoke();
                return Unit.INSTANCE;
            // Also covers negative kinds and kinds above 28, with the same single call to block.
            default:
                this.block.invoke();
                return Unit.INSTANCE;
        }
    }
}
