package app.nav.wallet;

import app.token.detail.ActionLambda;

import locals.CompositionLocals;

import app.wallet.ui3.ResetStateTask;
import app.wallet.ui3.RestoreWalletContent;
import app.wallet.ui3.WithdrawScreenContent;

import app.wallet.ui2.WalletSheetLambda;

import material.Scaffold;
import material.BottomBar;

import navigation.BackStackState;
import navigation.NavController;
import navigation.NavDestination;
import navigation.NavProvider;

import runtime.ComposeEmptyMarker;
import runtime.ComposeRuntimeUtils;
import runtime.Composer;
import runtime.EmptyComposeState;
import runtime.MutableState;
import runtime.ScopeUpdateRecord;

import collections.CardLayoutHelper;
import collections.CollectionUtils;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import creation.Extras;
import extras.EmptyExtras;
import factory.ViewModelFactory;

import util.BuiltinSerializers;
import util.ResultKt;

import viewmodel.ViewModelCompositionLocals;

import com.sydario.wallet.ui.screen.token.TokenDetailViewModel;

import java.util.List;

import graphics.ColorAlpha;
import graphics.SolidColor;

import vector.ImageVector;
import vector.ImageVectorBuilder;
import vector.PathFillType;

import path.PathBuilder;

import listeners.TradeListener;

import app.theme.AppTheme;
import theme.AppColors;

import screens.IconPainters;
import dialogs.ExportDialog;
import app.groupbuy.ui.GroupBuyScreensKt;
import updates.MainScreenUpdate;
import app.trade.ui.FeedUiKt;
import lambdas.ComposableLambdas;

import app.di.SupabaseComponent;
import app.wallet.JupiterApi;
import app.wallet.MarketRepository;
import app.wallet.SolanaClient;
import app.wallet.TokenRepository;
import app.wallet.WalletRepository;
import app.swap.TradeExecutor;

import functions.Function0;
import functions.Function6;
import functions.Function7;

/**
 * The token detail screen, moved out of MainNavigation (which is in the build with the main shell)
 * until the token detail flow is built: it stays out of the build with it.
 */
public abstract class TokenDetailNavigation {
    /**
     * Token detail screen for one mint. Trade callbacks write a TransferRequest into shared state,
     * and while that state is non-null a bottom sheet shows the transfer flow.
     */
    public static final void TokenDetailScreen(String tokenMint, Function0 function0, Composer composer, int changed) {
        int dirty;
        composer.startRestartGroup(-854367012);
        // Bits 1–2 hold the mint's state and bits 4–5 hold the callback's state. They are computed
        // here only when the caller left that slot as 0.
        if ((changed & 6) == 0) {
            dirty = (composer.changedValue(tokenMint) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 48) == 0) {
            dirty |= composer.changed(function0) ? 32 : 16;
        }
        // The mask 19 covers bits 0, 1 and 4. With both arguments unchanged, dirty is 2 | 16 = 18
        // and the body may be skipped. A changed mint gives 4 | 16 = 20, and 20 & 19 = 16, so the
        // body recomposes.
        if ((dirty & 19) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Context context = (Context) composer.consume(AndroidCompositionLocals_androidKt.b);
            composer.startReplaceableGroup(1401310877);
            Object rememberedValue = composer.rememberedValue();
            EmptyComposeState empty = ComposeEmptyMarker.EMPTY;
            if (rememberedValue == empty) {
                rememberedValue = (DiContainer) GroupBuyScreensKt.getViewModelFromContext(context, DiContainer.class);
                composer.updateRememberedValue(rememberedValue);
            }
            DiContainer diContainer = (DiContainer) rememberedValue;
            composer.endReplaceableGroup(false);
            SupabaseComponent supabaseComponent = (SupabaseComponent) diContainer;
            WalletRepository httpClient = supabaseComponent.getHttpClient();
            MarketRepository marketRepository = (MarketRepository) supabaseComponent.marketRepositoryProvider.get();
            TokenRepository tokenRepository = (TokenRepository) supabaseComponent.tokenRepositoryProvider.get();
            TradeExecutor tradeExecutor = (TradeExecutor) supabaseComponent.tradeExecutorProvider.get();
            SolanaClient solanaClient = (SolanaClient) supabaseComponent.solanaClientProvider.get();
            JupiterApi jupiterApi = (JupiterApi) supabaseComponent.jupiterApiProvider.get();
            composer.startReplaceableGroup(1401324744);
            Object rememberedValue2 = composer.rememberedValue();
            if (rememberedValue2 == empty) {
                // With the NEVER_EQUAL policy, every write counts as a change. Setting the same
                // request again still recomposes readers.
                rememberedValue2 = ComposeRuntimeUtils.mutableStateOf(null, EmptyComposeState.NEVER_EQUAL);
                composer.updateRememberedValue(rememberedValue2);
            }
            MutableState mutableState = (MutableState) rememberedValue2;
            composer.endReplaceableGroup(false);
            composer.startMovableGroup(1890788296);
            ViewModelStoreOwner viewModelStoreOwner = ViewModelCompositionLocals.current(composer);
            // The view model cannot be created without an owner. It is looked up from the
            // composition, so a missing provider fails here.
            if (viewModelStoreOwner == null) {
                throw new IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner");
            }
            ViewModelFactory viewModelFactory = IconPainters.viewModelFactory(viewModelStoreOwner, composer);
            composer.startMovableGroup(1729797275);
            // Owners with a default factory supply their own creation extras. All other owners get
            // empty extras.
            Extras extras = viewModelStoreOwner instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) viewModelStoreOwner).getDefaultViewModelCreationExtras() : EmptyExtras.INSTANCE;
            ViewModel viewModel = BuiltinSerializers.provideViewModel(TokenDetailViewModel.class, viewModelStoreOwner, viewModelFactory, extras, composer);
            // Two ends match the two movable groups opened above, in reverse order.
            composer.endReplaceableGroup(false);
            composer.endReplaceableGroup(false);
            TokenDetailViewModel tokenDetailViewModel = (TokenDetailViewModel) viewModel;
            String selectedAddress = httpClient.getSelectedAddress();
            boolean hasPendingRequest = httpClient.pendingRequest.getValue() != null;
            composer.startReplaceableGroup(1401343569);
            // Both handlers are rebuilt when the WalletRepository instance changes. Each gets the
            // same MutableState that drives the bottom sheet.
            boolean changedClient = composer.changed(httpClient);
            Object rememberedValue3 = composer.rememberedValue();
            if (changedClient || rememberedValue3 == empty) {
                rememberedValue3 = new BuyTradeCollector(httpClient, mutableState);
                composer.updateRememberedValue(rememberedValue3);
            }
            Function6 buyTradeCollector = (Function6) rememberedValue3;
            composer.endReplaceableGroup(false);
            composer.startReplaceableGroup(1401353149);
            boolean changedClient2 = composer.changed(httpClient);
            Object rememberedValue4 = composer.rememberedValue();
            if (changedClient2 || rememberedValue4 == empty) {
                rememberedValue4 = new TradeActionHandler(httpClient, mutableState);
                composer.updateRememberedValue(rememberedValue4);
            }
            Function7 tradeActionHandler = (Function7) rememberedValue4;
            composer.endReplaceableGroup(false);
            // Masking with 126 keeps bits 1 through 6 for the two forwarded parameters. This drops
            // bit 0 before further flags are ORed in.
            IconPainters.tokenDetailContent(tokenMint, function0, buyTradeCollector, tradeActionHandler, hasPendingRequest, marketRepository, selectedAddress, tokenDetailViewModel, composer, dirty & 126 | 17039360);
            TransferRequest transferRequest = (TransferRequest) mutableState.getValue();
            // The sheet exists only while the shared state holds a request. Clearing the state
            // removes it on the next recomposition.
            if (transferRequest != null) {
                composer.startReplaceableGroup(1607848494);
                Object rememberedValue5 = composer.rememberedValue();
                // The dismiss task is created once and never re-keyed. The MutableState it wraps
                // is itself remembered for this composition.
                if (rememberedValue5 == empty) {
                    rememberedValue5 = new ResetStateTask(mutableState, 26);
                    composer.updateRememberedValue(rememberedValue5);
                }
                Function0 resetStateTask = (Function0) rememberedValue5;
                composer.endReplaceableGroup(false);
                composer.startReplaceableGroup(523038603);
                AppColors appColors = (AppColors) composer.consume(AppTheme.colorsLocal);
                composer.endReplaceableGroup(false);
                BottomBar.show(resetStateTask, null, null, 0.0f, null, appColors.bg0, 0L, 0.0f, 0L, ComposableSingletons.dragHandle, null, null, ComposableLambdas.composableLambda(-569828403, new RestoreWalletContent(transferRequest, httpClient, tokenRepository, tradeExecutor, jupiterApi, tokenDetailViewModel, solanaClient, mutableState), composer), composer, 805306374, 384, 3550);
            }
        }
        ScopeUpdateRecord scopeUpdateRecord = composer.endRestartGroup();
        if (scopeUpdateRecord != null) {
            // The original change flags are passed along rather than dirty, so a restart
            // recomputes them.
            scopeUpdateRecord.updateBlock = new ActionLambda(tokenMint, function0, changed, 2);
        }
    }
}
