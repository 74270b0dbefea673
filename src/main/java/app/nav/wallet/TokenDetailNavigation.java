/*
 * Renders the token detail screen for one token mint, with the composer's groups and change flags
 * handled by hand. It takes the wallet, market and token repositories, the trade executor, the
 * Solana client and the Jupiter API from the application's singleton component, and gets the
 * screen's view model through Hilt. The buy and sell callbacks given to the detail content share
 * one remembered state with the trade sheet. While that state holds a request, a bottom sheet with
 * the trade form is shown over the content. The restart scope gets an ActionLambda carrying the
 * same arguments, so the screen can be recomposed on its own.
 */
package app.nav.wallet;

import app.token.detail.ActionLambda;

import app.token.ui.IconPainters;

import app.wallet.ui3.ResetStateTask;

import material.BottomBar;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.hilt.navigation.compose.HiltViewModelKt;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;

import com.sydario.wallet.ui.screen.token.TokenDetailViewModel;

import app.theme.AppTheme;
import app.theme.SydarioColors;

import app.groupbuy.ui.WalletSetupScreensKt;
import lambdas.ComposableLambdas;

import app.di.SupabaseComponent;
import app.wallet.JupiterApi;
import app.wallet.MarketRepository;
import app.wallet.SolanaClient;
import app.wallet.TokenRepository;
import app.wallet.WalletRepository;
import app.swap.TradeExecutor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function6;
import kotlin.jvm.functions.Function7;

/** The token detail screen, moved out of MainNavigation (which holds the main shell). */
public abstract class TokenDetailNavigation {
    public static final void TokenDetailScreen(String tokenMint, Function0 function0, Composer composer, int changed) {
        int dirty;
        composer.startRestartGroup(-854367012);
        // When the caller left the mint's two-bit slot (mask 6) empty, the composer compares the
        // mint with its last value: 4 marks it changed, 2 unchanged.
        if ((changed & 6) == 0) {
            dirty = (composer.changed(tokenMint) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The callback's slot is mask 48, with 32 for changed and 16 for unchanged.
        if ((changed & 48) == 0) {
            dirty |= composer.changed(function0) ? 32 : 16;
        }
        // Example: both arguments unchanged give 2 | 16 = 18, and 18 & 19 is still 18, so if the
        // composer allows skipping, the body is skipped and the last output stays. A changed mint
        // sets 4 instead of 2, the masked value becomes 16, and the body runs.
        if ((dirty & 19) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            // The component is remembered once for this position in the composition; the cast on
            // the next lines throws ClassCastException if the object is not a SupabaseComponent.
            composer.startReplaceableGroup(1401310877);
            Object rememberedValue = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            if (rememberedValue == empty) {
                rememberedValue = (ComponentHolder) WalletSetupScreensKt.fromApplicationContext(context, ComponentHolder.class);
                composer.updateRememberedValue(rememberedValue);
            }
            ComponentHolder diContainer = (ComponentHolder) rememberedValue;
            composer.endReplaceableGroup();
            SupabaseComponent supabaseComponent = (SupabaseComponent) diContainer;
            WalletRepository httpClient = supabaseComponent.getHttpClient();
            // These providers are read on every run of the body; only the component itself is
            // remembered.
            MarketRepository marketRepository = (MarketRepository) supabaseComponent.marketRepositoryProvider.get();
            TokenRepository tokenRepository = (TokenRepository) supabaseComponent.tokenRepositoryProvider.get();
            TradeExecutor tradeExecutor = (TradeExecutor) supabaseComponent.tradeExecutorProvider.get();
            SolanaClient solanaClient = (SolanaClient) supabaseComponent.solanaClientProvider.get();
            JupiterApi jupiterApi = (JupiterApi) supabaseComponent.jupiterApiProvider.get();
            composer.startReplaceableGroup(1401324744);
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == empty) {
                // With neverEqualPolicy, each write to this state triggers recomposition, even
                // when it stores the same object again.
                rememberedValue2 = SnapshotStateKt.mutableStateOf(null, SnapshotStateKt.neverEqualPolicy());
                composer.updateRememberedValue(rememberedValue2);
            }
            MutableState mutableState = (MutableState) rememberedValue2;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(1890788296);
            // Without a ViewModelStoreOwner in the composition, the screen throws instead of
            // creating a view model.
            ViewModelStoreOwner viewModelStoreOwner = LocalViewModelStoreOwner.INSTANCE.getCurrent(composer, LocalViewModelStoreOwner.$stable);
            if (viewModelStoreOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            ViewModelProvider.Factory viewModelFactory = HiltViewModelKt.createHiltViewModelFactory(viewModelStoreOwner, composer, 0);
            composer.startReplaceableGroup(1729797275);
            // Creation extras come from the owner when it supplies defaults; otherwise they are
            // empty.
            CreationExtras extras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
            ViewModel viewModel = ViewModelKt.viewModel(TokenDetailViewModel.class, viewModelStoreOwner, null, viewModelFactory, extras, composer, 0, 0);
            // Two ends match the two groups opened above, in reverse order.
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            TokenDetailViewModel tokenDetailViewModel = (TokenDetailViewModel) viewModel;
            String selectedAddress = httpClient.getSelectedAddress();
            // Whether a wallet group is selected: a buy or sell then runs for the whole group.
            boolean hasPendingRequest = httpClient.getSelectedGroupId().getValue() != null;
            composer.startReplaceableGroup(1401343569);
            // The callbacks are rebuilt only on the first composition or when the wallet
            // repository instance changes, so they always write to the same shared state.
            boolean changedClient = composer.changed(httpClient);
            Object rememberedValue3 = composer.rememberedValue();
            if (changedClient || rememberedValue3 == empty) {
                rememberedValue3 = new BuyTradeCollector(httpClient, mutableState);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function6 buyTradeCollector = (Function6) rememberedValue3;
            composer.endReplaceableGroup();
            composer.startReplaceableGroup(1401353149);
            boolean changedClient2 = composer.changed(httpClient);
            Object rememberedValue4 = composer.rememberedValue();
            if (changedClient2 || rememberedValue4 == empty) {
                rememberedValue4 = new SellTradeCollector(httpClient, mutableState);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function7 tradeActionHandler = (Function7) rememberedValue4;
            composer.endReplaceableGroup();
            // dirty & 126 passes on the change flags of the mint and the callback in the same bit
            // positions, because they are also the content's first two parameters.
            IconPainters.tokenDetailContent(tokenMint, function0, buyTradeCollector, tradeActionHandler, hasPendingRequest, marketRepository, selectedAddress, tokenDetailViewModel, composer, dirty & 126 | 17039360);
            // Reading the state here makes this scope recompose whenever a trade request is set or
            // cleared.
            TradeAction transferRequest = (TradeAction) mutableState.getValue();
            if (transferRequest != null) {
                composer.startReplaceableGroup(1607848494);
                Object rememberedValue5 = composer.rememberedValue();
                // The reset task is remembered without keys, because the state it clears never
                // changes for this position.
                if (rememberedValue5 == empty) {
                    // Clears the request, which removes the sheet.
                    rememberedValue5 = new ResetStateTask(mutableState, 26);
                    composer.updateRememberedValue(rememberedValue5);
                }
                Function0 resetStateTask = (Function0) rememberedValue5;
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(523038603);
                // The sheet's background colour, bg0, comes from the theme's local colours.
                SydarioColors appColors = (SydarioColors) composer.consume(AppTheme.localColors.real);
                composer.endReplaceableGroup();
                // The sheet gets the reset task, the shared drag handle, and a keyed content
                // lambda that holds the request, the trading services, the view model and the
                // state.
                BottomBar.show(resetStateTask, null, null, 0.0f, null, appColors.bg0, 0L, 0.0f, 0L, ComposableSingletons.dragHandle, null, null, ComposableLambdas.composableLambda(-569828403, new TradeSheetContent(transferRequest, httpClient, tokenRepository, tradeExecutor, jupiterApi, tokenDetailViewModel, solanaClient, mutableState), composer), composer, 805306374, 384, 3550);
            }
        }
        // endRestartGroup returns null when the body read no state; otherwise, the lambda stored
        // here lets the runtime call the screen again with the original arguments and flags.
        ScopeUpdateScope scopeUpdateRecord = composer.endRestartGroup();
        if (scopeUpdateRecord != null) {
            new U.ScopeUpdateRecord(scopeUpdateRecord).updater = new ActionLambda(tokenMint, function0, changed, 2);
        }
    }
}
