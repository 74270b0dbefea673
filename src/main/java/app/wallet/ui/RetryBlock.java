/*
 * Calls one of four composable functions again with the arguments captured at construction, with
 * kind picking the target: 0 setupScreen, 1 savedAddressItem, 2 renderEditableField, any other
 * ExportDialog.showDialog. The five Object fields are cast back to the target's parameter types,
 * so the constructor used must match the kind or invoke throws ClassCastException. Each call
 * passes the composer from the first argument and changedFlags with bit 1 set through U.d_2.Z.
 */
package app.wallet.ui;

import app.components.WalletComponents;

import app.dialogs.ExportDialog;

import app.theme.AppColors;

import app.trade.ui.FeedUiKt;

import app.wallet.PinManager;
import app.wallet.TokenRepository;
import app.wallet.WalletRepository;

import app.wallet.ui3.WalletListViewModel;

import com.sydario.wallet.service.SavedAddress;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RetryBlock implements Function2 {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int changedFlags;

    /**
     * Maps parameters to fields out of order: obj2 goes to fourth, obj3 to fifth, obj4 to second
     * and obj5 to third. Kinds 0 and 2 read first, fourth, fifth, second, third, so their callees
     * get obj through obj5 in the order they were passed.
     */
    public RetryBlock(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int obj6, int i) {
        this.kind = i;
        this.first = obj;
        this.fourth = obj2;
        this.fifth = obj3;
        this.second = obj4;
        this.third = obj5;
        this.changedFlags = obj6;
    }

    /**
     * Fixes kind to 1 and stores the parameters in field order, which is the order
     * savedAddressItem reads them.
     */
    public RetryBlock(SavedAddress arg1, Function0 arg2, Function0 arg3, Function0 arg4, AppColors arg5, int arg6) {
        this.kind = 1;
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
        this.fourth = arg4;
        this.fifth = arg5;
        this.changedFlags = arg6;
    }

    /**
     * Fixes kind to 3, which reaches the default branch. arg3 goes to first and arg2 to second,
     * and showDialog reads second before first, so it receives arg2 through arg6 in parameter
     * order.
     */
    public RetryBlock(Function0 arg2, l4.k_2 arg3, Function0 arg4, Function0 arg5, WalletListViewModel arg6, int arg7) {
        this.kind = 3;
        this.first = arg3;
        this.second = arg2;
        this.third = arg4;
        this.fourth = arg5;
        this.fifth = arg6;
        this.changedFlags = arg7;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0: {
                U.p_2 composer = (U.p_2) arg1;
                ((Integer) arg2).intValue();
                // The boxed second argument is unboxed but not used. Only the captured flags with
                // the lowest bit forced on reach the callee, so 6 becomes 7, and 7 stays 7.
                int i = this.changedFlags;
                WalletComponents.setupScreen((WalletRepository) this.first, (PinManager) this.fourth, (TokenRepository) this.fifth, (Function0) this.second, (Function0) this.third, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                U.p_2 composer = (U.p_2) arg1;
                ((Integer) arg2).intValue();
                int i = this.changedFlags;
                WalletComponents.savedAddressItem((SavedAddress) this.first, (Function0) this.second, (Function0) this.third, (Function0) this.fourth, (AppColors) this.fifth, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                U.p_2 composer = (U.p_2) arg1;
                ((Integer) arg2).intValue();
                int i = this.changedFlags;
                FeedUiKt.renderEditableField((Integer) this.first, (String) this.fourth, (l4.k_2) this.fifth, (g0.q_2) this.second, (AppColors) this.third, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
            // Reached by any kind other than 0, 1 or 2, not only by the 3 that the typed
            // constructor sets.
            default: {
                U.p_2 composer = (U.p_2) arg1;
                ((Integer) arg2).intValue();
                int i = this.changedFlags;
                ExportDialog.showDialog((Function0) this.second, (l4.k_2) this.first, (Function0) this.third, (Function0) this.fourth, (WalletListViewModel) this.fifth, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
