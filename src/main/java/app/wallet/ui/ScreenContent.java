/*
 * Calls one of nineteen composable functions again with three captured arguments, chosen by kind.
 * Kinds 0 through 17 each name a target, and any other value goes to MarketComposables.TokenRow.
 * Fields are cast to each target's parameter types, so kind and the captured objects must agree or
 * invoke throws ClassCastException. The three constructors differ only in which parameter lands in
 * first, second and third. Each call forwards the composer and changedFlags with bit 1 set through
 * U.d_2.Z.
 */
package app.wallet.ui;

import android.content.Context;

import app.components.WalletComponents;

import app.dialogs.ExportDialog;

import app.feed.ui.FeedUiUtils;
import app.feed.ui.MarketComposables;

import app.groupbuy.ui.BuySheetKt;

import app.prompts.DeleteDialog;

import app.supabase.RpcClient;

import app.theme.AppColors;

import app.token.detail.TokenDetailUiState;

import app.trade.model.FeedFilter;
import app.trade.model.TradeLayout;
import app.trade.model.TransactionItem;

import app.trade.ui.FeedUiKt;

import app.wallet.AddressBook;
import app.wallet.MarketTab;
import app.wallet.TokenRepository;
import app.wallet.TriggerOrderManager;
import app.wallet.WalletRepository;

import app.wallet.screens.DeleteWalletState;
import app.wallet.screens.ExportKeyState;
import app.wallet.screens.WalletCardModel;

import com.sydario.wallet.data.model.FeedEvent;
import com.sydario.wallet.data.model.MarketToken;
import com.sydario.wallet.data.model.Trade;
import com.sydario.wallet.ui.screen.search.RecentSearch;
import com.sydario.wallet.ui.screen.token.TokenDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {

    /**
     * Fixed for the object's life and selects the branch on every invoke.
     */
    public final int kind;
    public final Object first;
    /**
     * Captured once, so every invoke passes the same base flags to the callee.
     */
    public final int changedFlags;
    public final Object second;
    public final Object third;

    /**
     * Stores arg1 in first, arg2 in second and arg3 in third. This fits kinds whose callee reads
     * first, second, third, such as InfoText with three Strings.
     */
    public ScreenContent(Object arg1, Object arg2, Object arg3, int arg4, int arg5) {
        this.kind = arg5;
        this.first = arg1;
        this.second = arg2;
        this.third = arg3;
        this.changedFlags = arg4;
    }

    /**
     * Java picks this constructor over the all-Object one when the third argument is statically a
     * Function0. That callback goes to first, and the first two arguments go to second and third.
     */
    public ScreenContent(Object obj, Object obj2, Function0 obj3, int obj4, int i) {
        this.kind = i;
        this.second = obj;
        this.third = obj2;
        this.first = obj3;
        this.changedFlags = obj4;
    }

    /**
     * Picked when the second argument is statically a Function0, which goes to first. A call with
     * Function0 in both the second and third positions is ambiguous with the constructor above and
     * does not compile without a cast.
     */
    public ScreenContent(Object obj, Function0 obj2, Object obj3, int obj4, int i) {
        this.kind = i;
        this.second = obj;
        this.first = obj2;
        this.third = obj3;
        this.changedFlags = obj4;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // The composer and flag casts run before the switch, so a wrong argument type fails for
        // every kind.
        int switchCase = this.kind;
        U.p_2 composer = (U.p_2) arg1;
        Integer changed = (Integer) arg2;
        switch (switchCase) {
            case 0: {
                // The boxed flag argument is unboxed but ignored. The callee gets the captured
                // changedFlags with bit 1 set, so 4 becomes 5.
                changed.intValue();
                int i = this.changedFlags;
                ExportDialog.setupNewScreen((Function0) this.first, (Function0) this.second, (PinViewModel) this.third, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
            // Reads second, first, third, as cases 2, 10 and 16 also do. With the constructor that
            // takes a Function0 second, this returns the caller's arguments in the order they were
            // passed: the RecentSearch, then the callback, then the colors.
            case 1: {
                changed.intValue();
                int i = this.changedFlags;
                ExportDialog.recentSearchItem((RecentSearch) this.second, (Function0) this.first, (AppColors) this.third, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                changed.intValue();
                int i = this.changedFlags;
                WalletComponents.addressBookRow((AddressBook) this.second, (Function0) this.first, (AppColors) this.third, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
            // Reads second, third, first, as cases 8, 12 and 14 also do, matching the constructor
            // that takes the Function0 last. The repository and manager go back to the front and
            // the callback goes last.
            case 3: {
                changed.intValue();
                int i = this.changedFlags;
                ExportDialog.FilterPanel((WalletRepository) this.second, (TriggerOrderManager) this.third, (Function0) this.first, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                changed.intValue();
                int i = this.changedFlags;
                // All three arguments are Strings, so the all-Object constructor applies and
                // fields are read in their stored order.
                BuySheetKt.InfoText((String) this.first, (String) this.second, (String) this.third, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                changed.intValue();
                int i = this.changedFlags;
                WalletComponents.smallMetaText((String) this.first, (TokenRepository) this.second, (g0.q_2) this.third, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
            case 6: {
                changed.intValue();
                int i = this.changedFlags;
                WalletComponents.tokenDetailHeader((TokenDetailUiState) this.first, (AppColors) this.second, (TokenDetailViewModel) this.third, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
            case 7: {
                changed.intValue();
                int i = this.changedFlags;
                WalletComponents.iconLabel((String) this.first, (String) this.second, (g0.q_2) this.third, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                changed.intValue();
                int i = this.changedFlags;
                a.a_2.addWalletDialog((WalletRepository) this.second, (String) this.third, (Function0) this.first, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
            case 9: {
                changed.intValue();
                int i = this.changedFlags;
                WalletComponents.walletCard((Function0) this.first, (Function0) this.second, (WalletCardModel) this.third, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
            case 10: {
                changed.intValue();
                int i = this.changedFlags;
                a.a_2.exportKeyDialog((String) this.second, (Function0) this.first, (ExportKeyState) this.third, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
            case 11: {
                changed.intValue();
                int i = this.changedFlags;
                DeleteDialog.show((Function0) this.first, (Function0) this.second, (DeleteWalletState) this.third, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
            case 12: {
                changed.intValue();
                int i = this.changedFlags;
                WalletComponents.rpcBalanceRow((String) this.second, (RpcClient) this.third, (Function0) this.first, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
            case 13: {
                changed.intValue();
                int i = this.changedFlags;
                WalletComponents.transactionIcon((TransactionItem) this.first, (AppColors) this.second, (Context) this.third, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
            case 14: {
                changed.intValue();
                int i = this.changedFlags;
                FeedUiKt.TradeRow((Trade) this.second, (TradeLayout) this.third, (Function0) this.first, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
            case 15: {
                changed.intValue();
                int i = this.changedFlags;
                FeedUiUtils.FilterChip((FeedFilter) this.first, (l4.k_2) this.second, (AppColors) this.third, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                changed.intValue();
                int i = this.changedFlags;
                FeedUiUtils.FeedEventCard((FeedEvent) this.second, (Function0) this.first, (AppColors) this.third, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
            case 17: {
                changed.intValue();
                int i = this.changedFlags;
                MarketComposables.MarketFilterRow((MarketTab) this.first, (l4.k_2) this.second, (AppColors) this.third, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
            // Reached by every kind outside 0 to 17, negative values included. first must then
            // hold a MarketToken.
            default: {
                changed.intValue();
                int i = this.changedFlags;
                MarketComposables.TokenRow((MarketToken) this.first, (l4.k_2) this.second, (AppColors) this.third, composer, U.d_2.Z(i | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
