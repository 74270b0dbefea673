/*
 * Collects values from flows and folds each one into WalletHomeViewModel.uiState, with kind
 * choosing which argument slot of WalletTabUiState.copy the emitted value fills. Each case reads
 * the current state and builds a copy with the value in its slot, zero, false or null in the other
 * value slots, and a case-specific final int. It then retries with compareAndSet until no other
 * writer has intervened. emit never suspends and always returns Unit.
 */
package app.wallet.ui3;

import app.trade.model.SyncProgress;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import java.util.List;
import java.util.Map;
import kotlin.Unit;

public final class StateUpdater implements FlowCollector<Object> {
    public final int kind;
    public final WalletHomeViewModel viewModel;

    /**
     * kind must match the flow this collector is attached to, because emit casts each value to the
     * type its branch expects. Kinds 12 and up, and negatives, use the default Map branch.
     */
    public StateUpdater(WalletHomeViewModel walletHomeViewModel, int i) {
        this.kind = i;
        this.viewModel = walletHomeViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        MutableStateFlow uiState;
        Object value;
        WalletTabUiState walletTabUiStateCopy;
        WalletHomeViewModel walletHomeViewModel = this.viewModel;
        // Slot numbers below count the value arguments after the state, slot 1 being where
        // SelectWalletCoroutine puts the wallet name.
        switch (this.kind) {
            case 0:
                // A List goes into slot 15.
                List list = (List) obj;
                uiState = walletHomeViewModel.uiState;
                // If another emit or SelectWalletCoroutine changes uiState between getValue and
                // compareAndSet, the swap fails and the copy is rebuilt, so it is never built from
                // a state that has since been replaced.
                do {
                    value = uiState.getValue();
                    walletTabUiStateCopy = WalletTabUiState.copy((WalletTabUiState) value, null, null, 0.0d, 0.0d, 0.0d, null, 0.0d, false, false, null, null, false, null, null, list, null, null, false, null, 507903);
                } while (!uiState.compareAndSet(value, walletTabUiStateCopy));
                break;
            case 1:
                // A Map goes into slot 16.
                Map map = (Map) obj;
                uiState = walletHomeViewModel.uiState;
                do {
                    value = uiState.getValue();
                    walletTabUiStateCopy = WalletTabUiState.copy((WalletTabUiState) value, null, null, 0.0d, 0.0d, 0.0d, null, 0.0d, false, false, null, null, false, null, null, null, map, null, false, null, 491519);
                } while (!uiState.compareAndSet(value, walletTabUiStateCopy));
                break;
            case 2:
                // A List goes into slot 17.
                List list2 = (List) obj;
                uiState = walletHomeViewModel.uiState;
                do {
                    value = uiState.getValue();
                    walletTabUiStateCopy = WalletTabUiState.copy((WalletTabUiState) value, null, null, 0.0d, 0.0d, 0.0d, null, 0.0d, false, false, null, null, false, null, null, null, null, list2, false, null, 458751);
                } while (!uiState.compareAndSet(value, walletTabUiStateCopy));
                break;
            case 3:
                // A Boolean goes into slot 18. A null emission throws NullPointerException when
                // unboxed, as in kinds 7 and 10.
                boolean booleanValue = (Boolean) obj;
                uiState = walletHomeViewModel.uiState;
                do {
                    value = uiState.getValue();
                    walletTabUiStateCopy = WalletTabUiState.copy((WalletTabUiState) value, null, null, 0.0d, 0.0d, 0.0d, null, 0.0d, false, false, null, null, false, null, null, null, null, null, booleanValue, null, 393215);
                } while (!uiState.compareAndSet(value, walletTabUiStateCopy));
                break;
            case 4:
                // A List goes into slot 19, the last value slot.
                List list3 = (List) obj;
                uiState = walletHomeViewModel.uiState;
                do {
                    value = uiState.getValue();
                    walletTabUiStateCopy = WalletTabUiState.copy((WalletTabUiState) value, null, null, 0.0d, 0.0d, 0.0d, null, 0.0d, false, false, null, null, false, null, null, null, null, null, false, list3, 262143);
                } while (!uiState.compareAndSet(value, walletTabUiStateCopy));
                break;
            case 5:
                // A List goes into slot 6, right after the three doubles that
                // SelectWalletCoroutine sets.
                List list4 = (List) obj;
                uiState = walletHomeViewModel.uiState;
                do {
                    value = uiState.getValue();
                    walletTabUiStateCopy = WalletTabUiState.copy((WalletTabUiState) value, null, null, 0.0d, 0.0d, 0.0d, list4, 0.0d, false, false, null, null, false, null, null, null, null, null, false, null, 524255);
                } while (!uiState.compareAndSet(value, walletTabUiStateCopy));
                break;
            case 6:
                // Any Number is accepted and widened, so an emitted Integer 3 is stored as 3.0 in
                // slot 7; a non-Number throws ClassCastException.
                double dDoubleValue = ((Number) obj).doubleValue();
                MutableStateFlow uiState2 = walletHomeViewModel.uiState;
                do {
                    value = uiState2.getValue();
                    walletTabUiStateCopy = WalletTabUiState.copy((WalletTabUiState) value, null, null, 0.0d, 0.0d, 0.0d, null, dDoubleValue, false, false, null, null, false, null, null, null, null, null, false, null, 524223);
                } while (!uiState2.compareAndSet(value, walletTabUiStateCopy));
                break;
            case 7:
                // A Boolean goes into slot 9.
                boolean booleanValue2 = (Boolean) obj;
                uiState = walletHomeViewModel.uiState;
                do {
                    value = uiState.getValue();
                    walletTabUiStateCopy = WalletTabUiState.copy((WalletTabUiState) value, null, null, 0.0d, 0.0d, 0.0d, null, 0.0d, false, booleanValue2, null, null, false, null, null, null, null, null, false, null, 524031);
                } while (!uiState.compareAndSet(value, walletTabUiStateCopy));
                break;
            case 8:
                // A SyncProgress goes into slot 10.
                SyncProgress tradeRecord = (SyncProgress) obj;
                uiState = walletHomeViewModel.uiState;
                do {
                    value = uiState.getValue();
                    walletTabUiStateCopy = WalletTabUiState.copy((WalletTabUiState) value, null, null, 0.0d, 0.0d, 0.0d, null, 0.0d, false, false, tradeRecord, null, false, null, null, null, null, null, false, null, 523775);
                } while (!uiState.compareAndSet(value, walletTabUiStateCopy));
                break;
            case 9:
                // A List goes into slot 11.
                List list5 = (List) obj;
                uiState = walletHomeViewModel.uiState;
                do {
                    value = uiState.getValue();
                    walletTabUiStateCopy = WalletTabUiState.copy((WalletTabUiState) value, null, null, 0.0d, 0.0d, 0.0d, null, 0.0d, false, false, null, list5, false, null, null, null, null, null, false, null, 523263);
                } while (!uiState.compareAndSet(value, walletTabUiStateCopy));
                break;
            case 10:
                // A Boolean goes into slot 12.
                boolean booleanValue3 = (Boolean) obj;
                uiState = walletHomeViewModel.uiState;
                do {
                    value = uiState.getValue();
                    walletTabUiStateCopy = WalletTabUiState.copy((WalletTabUiState) value, null, null, 0.0d, 0.0d, 0.0d, null, 0.0d, false, false, null, null, booleanValue3, null, null, null, null, null, false, null, 522239);
                } while (!uiState.compareAndSet(value, walletTabUiStateCopy));
                break;
            case 11:
                // A Map goes into slot 13.
                Map map2 = (Map) obj;
                uiState = walletHomeViewModel.uiState;
                do {
                    value = uiState.getValue();
                    walletTabUiStateCopy = WalletTabUiState.copy((WalletTabUiState) value, null, null, 0.0d, 0.0d, 0.0d, null, 0.0d, false, false, null, null, false, map2, null, null, null, null, false, null, 520191);
                } while (!uiState.compareAndSet(value, walletTabUiStateCopy));
                break;
            default:
                // A Map goes into slot 14.
                Map map3 = (Map) obj;
                uiState = walletHomeViewModel.uiState;
                do {
                    value = uiState.getValue();
                    walletTabUiStateCopy = WalletTabUiState.copy((WalletTabUiState) value, null, null, 0.0d, 0.0d, 0.0d, null, 0.0d, false, false, null, null, false, null, map3, null, null, null, false, null, 516095);
                } while (!uiState.compareAndSet(value, walletTabUiStateCopy));
                break;
        }
        return Unit.INSTANCE;
    }
}
