/*
 * Combines a wallet list, a balance and a price into the wallet tab state. It finds the first
 * active wallet and writes its name, its public key, the balance, the price and their product into
 * WalletHomeViewModel.uiState. invoke copies the three inputs into a fresh instance and runs
 * invokeSuspend on it at once, so the body never suspends and the caller always gets Unit.
 */
package app.wallet.ui3;

import com.sydario.wallet.data.model.StoredWallet;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function4;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.util.Iterator;
import java.util.List;
import kotlin.Unit;
import kotlin.ResultKt;

public final class SelectWalletCoroutine extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    /**
     * Set by invoke on the new instance before invokeSuspend reads them.
     */
    public List wallets;
    public double balance;
    public double price;
    public final WalletHomeViewModel content;

    public SelectWalletCoroutine(WalletHomeViewModel walletHomeViewModel, Continuation continuation) {
        super(4, continuation);
        this.content = walletHomeViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        List list = (List) obj;
        double dDoubleValue = ((Number) obj2).doubleValue();
        double dDoubleValue2 = ((Number) obj3).doubleValue();
        Continuation continuation = (Continuation) obj4;

        // A fresh instance per call keeps overlapping invocations from sharing the wallets,
        // balance and price fields.
        SelectWalletCoroutine selectWalletCoroutine = new SelectWalletCoroutine(this.content, continuation);
        selectWalletCoroutine.wallets = list;
        selectWalletCoroutine.balance = dDoubleValue;
        selectWalletCoroutine.price = dDoubleValue2;

        Unit unit = Unit.INSTANCE;

        selectWalletCoroutine.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object value;
        WalletTabUiState wallethomestate;
        MutableStateFlow stateFlow;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result; invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        // Every element must be a StoredWallet, or the cast in the isActive check throws
        // ClassCastException.
        Iterable iterable = this.wallets;
        double dDoubleValue = this.balance;
        double dDoubleValue2 = this.price;
        Iterator it = iterable.iterator();
        Object next;
        // first wallet marked active, or null when there is none
        do {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
        } while (!((StoredWallet) next).isActive());
        StoredWallet storedWallet = (StoredWallet) next;

        stateFlow = this.content.uiState;
        WalletTabUiState updated;
        // compareAndSet fails if another writer replaced the state after getValue, and the loop
        // then rebuilds the copy from the newer state instead of overwriting that write.
        do {
            value = stateFlow.getValue();
            wallethomestate = (WalletTabUiState) value;
            // With no active wallet, both the name and the public key fall back to the empty
            // string.
            String name = storedWallet != null ? storedWallet.getName() : null;
            if (name == null) {
                name = "";
            }
            String publicKey = storedWallet != null ? storedWallet.getPublicKey() : null;

            // The fifth value is balance times price, so a balance of 2.5 at a price of 40.0
            // stores 100.0.
            updated = WalletTabUiState.copy(wallethomestate, name, publicKey == null ? "" : publicKey, dDoubleValue, dDoubleValue2, dDoubleValue * dDoubleValue2, null, 0.0d, false, false, null, null, false, null, null, null, null, null, false, null, 524256);
        } while (!stateFlow.compareAndSet(value, updated));
        return Unit.INSTANCE;
    }
}
