/*
 * Chooses between two callbacks: when built for all wallets it calls onAll, and otherwise it calls
 * onGroup with the group's id; either way it returns Unit.
 */
package app.wallet.ui3;

import com.sydario.wallet.data.model.WalletGroup;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class WalletGroupAction implements Function0 {
    public final boolean isAllWallets;
    public final Function0 onAll;
    public final Function1 onGroup;
    public final WalletGroup group;

    /**
     * group may be null when z is true, since only the other path reads it; when z is false, a
     * null group throws NullPointerException in invoke.
     */
    public WalletGroupAction(boolean z, Function0 function0, Function1 function1, WalletGroup walletGroup) {
        this.isAllWallets = z;
        this.onAll = function0;
        this.onGroup = function1;
        this.group = walletGroup;
    }

    @Override
    public final Object invoke() {
        if (this.isAllWallets) {
            this.onAll.invoke();
        } else {
            String id = this.group.getId();
            this.onGroup.invoke(id);
        }
        return Unit.INSTANCE;
    }
}
