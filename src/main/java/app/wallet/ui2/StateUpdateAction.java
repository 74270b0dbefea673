/*
 * Click actions that update one or two shared state holders according to variant: writing fixed
 * Boolean pairs, clearing a value and a text, flipping a flag, or toggling a selection between all
 * ids of a list and X3.x_2.a. Variants 2 and 3 expect firstState to hold a Set and secondState a
 * List of StoredWallet or RecoveryCandidate respectively. The other variants write Booleans, null
 * or an empty string.
 */
package app.wallet.ui2;

import app.wallet.ui3.RecoveryCandidate;

import com.sydario.wallet.data.model.StoredWallet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateUpdateAction implements Function0 {
    public final int variant;
    public final U.Z_2 firstState;
    public final U.Z_2 secondState;

    public StateUpdateAction(U.Z_2 firstState, U.Z_2 secondState, int variant) {
        this.variant = variant;
        this.firstState = firstState;
        this.secondState = secondState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            // Variant 0 writes false to both states, sharing one Boolean.FALSE reference.
            case 0:
                {
                    U.Z_2 first = this.firstState;
                    Boolean no = Boolean.FALSE;
                    first.setValue(no);
                    this.secondState.setValue(no);
                    return Unit.INSTANCE;
                }
            // Variant 1 clears the first flag and raises the second; variant 6 performs the same
            // two writes.
            case 1:
                {
                    this.firstState.setValue(Boolean.FALSE);
                    Boolean yes = Boolean.TRUE;
                    this.secondState.setValue(yes);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // Toggles between selecting every wallet and selecting none.
                    U.Z_2 selected = this.firstState;
                    int size = ((Set) selected.getValue()).size();
                    U.Z_2 wallets = this.secondState;
                    Set newSelection;
                    // Compares counts only. With 3 wallets and 3 selected ids, the selection
                    // becomes X3.x_2.a. With 2 selected, it is rebuilt from all 3 wallet ids.
                    if (size == ((List) wallets.getValue()).size()) {
                        newSelection = X3.x_2.a;
                    } else {
                        Iterable value = (List) wallets.getValue();
                        // Ids are collected in list order, then X3.m_2.n1 turns the list into the
                        // new Set.
                        ArrayList list = new ArrayList<>(X3.o_2.p0(value, 10));
                        for (StoredWallet wallet : (Iterable<StoredWallet>) value) {
                            list.add(wallet.getId());
                        }
                        newSelection = X3.m_2.n1(list);
                    }
                    selected.setValue(newSelection);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    // Toggles between selecting every candidate and selecting none.
                    U.Z_2 selected = this.firstState;
                    // Same rule as variant 2, but reads RecoveryCandidate.id instead of a wallet
                    // id.
                    int size = ((Set) selected.getValue()).size();
                    U.Z_2 candidates = this.secondState;
                    Set newSelection;
                    if (size == ((List) candidates.getValue()).size()) {
                        newSelection = X3.x_2.a;
                    } else {
                        Iterable value = (List) candidates.getValue();
                        ArrayList list = new ArrayList<>(X3.o_2.p0(value, 10));
                        for (RecoveryCandidate candidate : (Iterable<RecoveryCandidate>) value) {
                            list.add(candidate.id);
                        }
                        newSelection = X3.m_2.n1(list);
                    }
                    selected.setValue(newSelection);
                    return Unit.INSTANCE;
                }
            case 4:
                // Variant 4 writes null to the first state and an empty string to the second.
                this.firstState.setValue(null);
                this.secondState.setValue("");
                return Unit.INSTANCE;
            case 5:
                // Variant 5 clears the flag and writes null to the second state.
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(null);
                return Unit.INSTANCE;
            case 6:
                this.firstState.setValue(Boolean.FALSE);
                this.secondState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            default:
                {
                    U.Z_2 first = this.firstState;
                    // Flips the Boolean, and a null value throws on unboxing. The second state is
                    // set true only when the flag turns on; turning the flag off leaves it as it
                    // is.
                    first.setValue(!(Boolean) first.getValue());
                    if ((Boolean) first.getValue()) {
                        this.secondState.setValue(Boolean.TRUE);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
