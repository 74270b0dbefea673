/*
 * Supplies the content of navigation destinations. One class serves eight screens, picked by kind,
 * and each call receives the animated scope, the back-stack entry, the composer and a change mask.
 * Every branch checks the scope and entry through checkScope and pulls the dependencies it needs
 * from the container cast to SupabaseComponent. It then remembers its navigation callbacks, keyed
 * on the controller, and calls a single screen composable with all of them. Dependencies are
 * fetched again on every call, while the callbacks survive recomposition until the controller
 * instance changes. A container that is not a SupabaseComponent makes each cast throw
 * ClassCastException.
 */
package app.nav.wallet;

import androidx.compose.animation.AnimatedContentScope;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import runtime.ComposeEmptyMarker;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import com.sydario.wallet.data.model.StoredWallet;

import deletion.DeleteDialog;

import app.wallet.AddressBook;
import app.wallet.BiometricPromptCompat;
import app.wallet.FeedRepository2;
import app.wallet.JupiterApi;
import app.wallet.MarketRepository;
import app.wallet.PinManager;
import app.wallet.TokenRepository;
import app.wallet.TransactionHistoryRepository;
import app.wallet.TriggerOrderManager;
import app.wallet.WalletRepository;

import app.di.SupabaseComponent;
import app.swap.TradeExecutor;
import app.feed.ui.FeedUiUtils;

import selector.Strings;
import screens.IconPainters;
import dialogs.ExportDialog;
import compose.ComposeHelpers;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

/**
 * Implements the four-argument shape used for composable destination content. Every branch returns
 * Unit.
 */
public final class ScreenComposable implements Function4<AnimatedContentScope, NavBackStackEntry, Composer, Integer, Object> {
    /**
     * Selects the screen. Kinds 0 to 6 have explicit cases, and any other value shows the market
     * screen.
     */
    public final int kind;
    /**
     * Cast to SupabaseComponent in every branch. Its providers are queried on each invocation and
     * nothing from them is stored in this object.
     */
    public final ComponentHolder container;
    /**
     * Captured by every remembered callback. composer.changed on it decides when those callbacks
     * are built again.
     */
    public final NavController navigator;

    public ScreenComposable(ComponentHolder diContainer, NavController navController, int kind) {
        this.kind = kind;
        this.container = diContainer;
        this.navigator = navController;
    }

    @Override
    public final Object invoke(AnimatedContentScope scopeArg, NavBackStackEntry entryArg, Composer composerArg, Integer changedArg) {
        switch (this.kind) {
            case 0: {
                AnimatedContentScope composableScope = scopeArg;
                NavBackStackEntry backStackState = entryArg;
                Composer composer = (Composer) composerArg;
                // The same check, with the same two parameter names, opens every branch before any
                // dependency is fetched.
                ComposeHelpers.checkScope((Number) changedArg, composableScope, "$this$composable", backStackState, "it");
                AddressBook addressBook = (AddressBook) ((SupabaseComponent) this.container).addressBookProvider.get();
                NavController navController = this.navigator;
                // The replaceable group gives the remembered callback a fixed slot. Reading and
                // updating the remembered value must both stay between this start and the matching
                // end, and each branch uses its own group key.
                composer.startReplaceableGroup(637901067);
                boolean changed = composer.changed(navController);
                Object rememberedValue = composer.rememberedValue();
                // On the first composition the slot holds the empty marker, so a SetupStep is
                // created and stored. A later pass with the same controller gets false from
                // changed and reuses the stored instance. A new controller instance makes changed
                // true and replaces the callback.
                if (changed || rememberedValue == ComposeEmptyMarker.EMPTY) {
                    rememberedValue = new SetupStep(navController, 5);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 navigationLambda = (Function0) rememberedValue;
                composer.endReplaceableGroup();
                // The address-book screen gets the address book and a SetupStep of kind 5 as its
                // callback.
                IconPainters.addressBookScreen(addressBook, navigationLambda, composer, 8);
                return Unit.INSTANCE;
            }
            case 1: {
                AnimatedContentScope composableScope = scopeArg;
                NavBackStackEntry backStackState = entryArg;
                Composer composer = (Composer) composerArg;
                ComposeHelpers.checkScope((Number) changedArg, composableScope, "$this$composable", backStackState, "it");
                ComponentHolder diContainer = this.container;
                // The wallet repository comes from a getter on the component rather than from a
                // provider's get call, as the other dependencies do.
                WalletRepository httpClient = ((SupabaseComponent) diContainer).getHttpClient();
                TriggerOrderManager triggerOrderManager = (TriggerOrderManager) ((SupabaseComponent) diContainer).triggerOrderManagerProvider.get();
                NavController navController = this.navigator;
                composer.startReplaceableGroup(637911019);
                boolean changed = composer.changed(navController);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == ComposeEmptyMarker.EMPTY) {
                    rememberedValue = new SetupStep(navController, 6);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 navigationLambda = (Function0) rememberedValue;
                composer.endReplaceableGroup();
                // The export screen takes the wallet repository, the trigger-order manager and a
                // SetupStep of kind 6.
                ExportDialog.showExport(httpClient, triggerOrderManager, navigationLambda, composer, 72);
                return Unit.INSTANCE;
            }
            case 2: {
                AnimatedContentScope composableScope = scopeArg;
                NavBackStackEntry backStackState = entryArg;
                Composer composer = (Composer) composerArg;
                ComposeHelpers.checkScope((Number) changedArg, composableScope, "$this$composable", backStackState, "it");
                ComponentHolder diContainer = this.container;
                StoredWallet selectedWallet = ((SupabaseComponent) diContainer).getHttpClient().getSelectedWallet();
                // With no selected wallet, or one whose public key is null, an empty string is
                // passed instead, so the header never receives null.
                String publicKey = selectedWallet != null ? selectedWallet.getPublicKey() : null;
                if (publicKey == null) {
                    publicKey = "";
                }
                // The provider is read on every recomposition. Only the callback below is
                // remembered. The history screen reads the node through the repository that
                // classifies its transactions (with their token movements), not the bare RPC client.
                TransactionHistoryRepository rpcClient = (TransactionHistoryRepository) ((SupabaseComponent) diContainer).transactionHistoryRepositoryProvider.get();
                NavController navController = this.navigator;
                composer.startReplaceableGroup(637921803);
                boolean changed = composer.changed(navController);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == ComposeEmptyMarker.EMPTY) {
                    rememberedValue = new SetupStep(navController, 7);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 navigationLambda = (Function0) rememberedValue;
                composer.endReplaceableGroup();
                // The header receives the key, the history repository and a SetupStep of kind 7 as
                // its callback.
                IconPainters.walletHeader(publicKey, rpcClient, navigationLambda, composer, 64);
                return Unit.INSTANCE;
            }
            case 3: {
                AnimatedContentScope composableScope = scopeArg;
                NavBackStackEntry backStackState = entryArg;
                Composer composer = (Composer) composerArg;
                ComposeHelpers.checkScope((Number) changedArg, composableScope, "$this$composable", backStackState, "it");
                WalletRepository httpClient = ((SupabaseComponent) this.container).getHttpClient();
                NavController navController = this.navigator;
                composer.startReplaceableGroup(637929387);
                boolean changed = composer.changed(navController);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == ComposeEmptyMarker.EMPTY) {
                    rememberedValue = new SetupStep(navController, 8);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 navigationLambda = (Function0) rememberedValue;
                composer.endReplaceableGroup();
                // The selector is called with null as its second argument, plus the wallet
                // repository and a SetupStep of kind 8.
                Strings.showSelector(httpClient, null, navigationLambda, composer, 8);
                return Unit.INSTANCE;
            }
            case 4: {
                AnimatedContentScope composableScope = scopeArg;
                NavBackStackEntry backStackState = entryArg;
                Composer composer = (Composer) composerArg;
                ComposeHelpers.checkScope((Number) changedArg, composableScope, "$this$composable", backStackState, "it");
                ComponentHolder diContainer = this.container;
                WalletRepository httpClient = ((SupabaseComponent) diContainer).getHttpClient();
                TokenRepository tokenRepository = (TokenRepository) ((SupabaseComponent) diContainer).tokenRepositoryProvider.get();
                JupiterApi jupiterApi = (JupiterApi) ((SupabaseComponent) diContainer).jupiterApiProvider.get();
                TradeExecutor tradeExecutor = (TradeExecutor) ((SupabaseComponent) diContainer).tradeExecutorProvider.get();
                TransactionHistoryRepository transactionHistoryRepository = (TransactionHistoryRepository) ((SupabaseComponent) diContainer).transactionHistoryRepositoryProvider.get();
                NavController navController = this.navigator;
                composer.startReplaceableGroup(637945035);
                boolean changed = composer.changed(navController);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == ComposeEmptyMarker.EMPTY) {
                    rememberedValue = new SetupStep(navController, 9);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 navigationLambda = (Function0) rememberedValue;
                composer.endReplaceableGroup();
                // Wallet detail needs five dependencies, all fetched from the container on this
                // call, plus a SetupStep of kind 9.
                Strings.showWalletDetail(httpClient, tokenRepository, jupiterApi, tradeExecutor, transactionHistoryRepository, navigationLambda, composer, 36936);
                return Unit.INSTANCE;
            }
            case 5: {
                AnimatedContentScope composableScope = scopeArg;
                NavBackStackEntry backStackState = entryArg;
                Composer composer = (Composer) composerArg;
                ComposeHelpers.checkScope((Number) changedArg, composableScope, "$this$composable", backStackState, "it");
                FeedRepository2 feedRepository2 = (FeedRepository2) ((SupabaseComponent) this.container).feedRepository2Provider.get();
                NavController navController = this.navigator;
                composer.startReplaceableGroup(637962321);
                boolean changed = composer.changed(navController);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == ComposeEmptyMarker.EMPTY) {
                    // The feed screen takes a one-argument callback, so a NavRouteAction of kind 2
                    // is remembered instead of a SetupStep.
                    rememberedValue = new NavRouteAction(navController, 2);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function1 navRouteAction = (Function1) rememberedValue;
                composer.endReplaceableGroup();
                FeedUiUtils.FeedScreen(feedRepository2, navRouteAction, composer, 8);
                return Unit.INSTANCE;
            }
            case 6: {
                AnimatedContentScope composableScope = scopeArg;
                NavBackStackEntry backStackState = entryArg;
                Composer composer = (Composer) composerArg;
                ComposeHelpers.checkScope((Number) changedArg, composableScope, "$this$composable", backStackState, "it");
                ComponentHolder diContainer = this.container;
                WalletRepository httpClient = ((SupabaseComponent) diContainer).getHttpClient();
                TokenRepository tokenRepository = (TokenRepository) ((SupabaseComponent) diContainer).tokenRepositoryProvider.get();
                // Five dependencies are fetched here for the delete dialog. None of them is
                // remembered, so every recomposition asks the providers again.
                PinManager pinManager = (PinManager) ((SupabaseComponent) diContainer).pinManagerProvider.get();
                BiometricPromptCompat biometricPromptCompat = (BiometricPromptCompat) ((SupabaseComponent) diContainer).biometricPromptCompatProvider.get();
                AddressBook addressBook = (AddressBook) ((SupabaseComponent) diContainer).addressBookProvider.get();
                NavController navController = this.navigator;
                // One group opens here and closes once after the fifth callback. The four
                // nextGroupChanged calls in between switch groups without changing that balance.
                composer.startReplaceableGroup(637980994);
                boolean changed = composer.changed(navController);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == ComposeEmptyMarker.EMPTY) {
                    // The first callback is SetupStep kind 11. The next ones are NavRouteAction
                    // kind 3 and SetupStep kinds 12, 13 and 14, each keyed on the same controller.
                    rememberedValue = new SetupStep(navController, 11);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function0 navigationLambda = (Function0) rememberedValue;
                // Closes the current group, opens the next one and reports whether the controller changed.
                boolean changed2 = ComposeHelpers.nextGroupChanged(composer, false, 637985271, navController);
                Object rememberedValue2 = composer.rememberedValue();
                // Each callback has its own change check and slot. A new controller therefore
                // rebuilds all five, and on the first composition each slot starts empty and is
                // filled.
                if (changed2 || rememberedValue2 == ComposeEmptyMarker.EMPTY) {
                    rememberedValue2 = new NavRouteAction(navController, 3);
                    composer.updateRememberedValue(rememberedValue2);
                }
                Function1 navRouteAction = (Function1) rememberedValue2;
                boolean changed3 = ComposeHelpers.nextGroupChanged(composer, false, 637990111, navController);
                Object rememberedValue3 = composer.rememberedValue();
                if (changed3 || rememberedValue3 == ComposeEmptyMarker.EMPTY) {
                    rememberedValue3 = new SetupStep(navController, 12);
                    composer.updateRememberedValue(rememberedValue3);
                }
                Function0 navigationLambda2 = (Function0) rememberedValue3;
                boolean changed4 = ComposeHelpers.nextGroupChanged(composer, false, 637994339, navController);
                Object rememberedValue4 = composer.rememberedValue();
                if (changed4 || rememberedValue4 == ComposeEmptyMarker.EMPTY) {
                    rememberedValue4 = new SetupStep(navController, 13);
                    composer.updateRememberedValue(rememberedValue4);
                }
                Function0 navigationLambda3 = (Function0) rememberedValue4;
                boolean changed5 = ComposeHelpers.nextGroupChanged(composer, false, 637998658, navController);
                Object rememberedValue5 = composer.rememberedValue();
                if (changed5 || rememberedValue5 == ComposeEmptyMarker.EMPTY) {
                    rememberedValue5 = new SetupStep(navController, 14);
                    composer.updateRememberedValue(rememberedValue5);
                }
                Function0 navigationLambda4 = (Function0) rememberedValue5;
                // Closes the group opened before the first callback. Dropping this call or adding
                // another would leave the composer's groups unbalanced.
                composer.endReplaceableGroup();
                // The five callbacks are passed in the same order they were remembered: one
                // Function0, the Function1, then three more Function0. (The screen is a member of
                // an object, whose receiver takes a slot: its flags run on into a second int.)
                DeleteDialog.showDeleteDialog(httpClient, tokenRepository, pinManager, biometricPromptCompat, addressBook, navigationLambda, navRouteAction, navigationLambda2, navigationLambda3, navigationLambda4, composer, 33352, 0);
                return Unit.INSTANCE;
            }
            // Kind 7 and every value not listed above, including negatives, land here and show the
            // market screen.
            default: {
                AnimatedContentScope composableScope = scopeArg;
                NavBackStackEntry backStackState = entryArg;
                Composer composer = (Composer) composerArg;
                ComposeHelpers.checkScope((Number) changedArg, composableScope, "$this$composable", backStackState, "it");
                MarketRepository marketRepository = (MarketRepository) ((SupabaseComponent) this.container).marketRepositoryProvider.get();
                NavController navController = this.navigator;
                composer.startReplaceableGroup(637797361);
                boolean changed = composer.changed(navController);
                Object rememberedValue = composer.rememberedValue();
                if (changed || rememberedValue == ComposeEmptyMarker.EMPTY) {
                    // The market screen's one-argument callback is a NavRouteAction of kind 5.
                    rememberedValue = new NavRouteAction(navController, 5);
                    composer.updateRememberedValue(rememberedValue);
                }
                Function1 navRouteAction = (Function1) rememberedValue;
                composer.endReplaceableGroup();
                ExportDialog.showMarket(marketRepository, navRouteAction, composer, 8);
                return Unit.INSTANCE;
            }
        }
    }
}
