/*
 * Sets one of two boolean holders to true, chosen by isFirst when the action is built. Neither
 * holder is ever set back to false here, so repeated calls just leave the same holder true.
 */
package app.wallet.ui3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SetFlagAction implements Function0 {
    public final boolean isFirst;
    public final U.Z_2 firstFlag;
    public final U.Z_2 secondFlag;

    public SetFlagAction(boolean z, U.Z_2 mutableState, U.Z_2 mutableState2) {
        this.isFirst = z;
        this.firstFlag = mutableState;
        this.secondFlag = mutableState2;
    }

    @Override
    public final Object invoke() {
        if (this.isFirst) {
            this.firstFlag.setValue(Boolean.TRUE);
        } else {
            this.secondFlag.setValue(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
