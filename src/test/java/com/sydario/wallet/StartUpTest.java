/*
 * Checks what MainActivity shows at start under Robolectric: the setup screen when storage holds
 * no wallet, the main shell's tabs when it does, and the root warning dialog with its stored
 * acknowledgement. When a test needs a wallet, storeWallet writes one through the component's
 * SecurePrefs and WalletRepository before the activity is built. Each UI step is followed by
 * Screens.run, so the screen is read only after time has advanced.
 */
package com.sydario.wallet;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.lifecycle.ViewModelProvider;
import app.di.SupabaseComponent;
import app.groupbuy.ui.WalletSetupScreensKt;
import app.nav.wallet.ComponentHolder;
import app.security.ui.SecurityViewModel;
import app.solana.wallet.KeypairResult;
import app.solana.wallet.SolanaWallet;
import app.storage.SecurePrefs;
import app.wallet.WalletRepository;
import com.sydario.wallet.data.model.StoredWallet;
import com.sydario.wallet.start.Screens;
import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import kotlinx.coroutines.flow.MutableStateFlow;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.keystore.AndroidKeyStoreStandIn;

/** The app's start: the splash, the root warning over it, and the wallet setup screen. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    @After
    public void settle() {
        Screens.settle();
    }

    @Before
    public void setUp() {
        AndroidKeyStoreStandIn.install();
    }

    @Test
    public void withoutWalletTheSplashGivesWayToTheSetupScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 3000 ms wait lets the splash finish before the setup screen is read.
        Screens.run(3000);
        List<String> texts = Screens.texts(activity);
        assertTrue(texts.toString(), texts.contains("Welcome"));
        assertTrue(texts.toString(), texts.contains("Create wallet"));
        assertTrue(texts.toString(), texts.contains("Import wallet"));
        // Create asks for the terms first, in a sheet.
        assertTrue(Screens.click(activity, "Create wallet"));
        Screens.run(1000);
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("Terms of use"));
    }

    @Test
    public void withAWalletAndNoLockTheMainShellShowsItsTabs() {
        // The wallet is saved before the activity is built, so it is already in storage when the
        // app starts.
        storeWallet();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.run(3000);
        List<String> texts = Screens.texts(activity);
        // All six tab labels must be visible at the same time.
        for (String tab : new String[] {"Home", "TrenchScope", "Search", "Wallet", "Feed", "Settings"}) {
            assertTrue(texts.toString(), texts.contains(tab));
        }
        assertTrue(Screens.click(activity, "Settings"));
        Screens.run(1000);
        // The tabs switch the inner graph's route: here to the settings.
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("Reset app"));
    }

    /**
     * The root warning over the graph, acknowledged: the warning goes and the acknowledgement is
     * stored. (The su paths are absolute system paths that a test can't create, so the view
     * model's warning flag is raised directly.)
     */
    @Test
    public void acknowledgingTheRootWarningIsRemembered() throws Exception {
        storeWallet();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // ViewModelProvider on the activity returns the SecurityViewModel scoped to that activity.
        SecurityViewModel viewModel = new ViewModelProvider(activity).get(SecurityViewModel.class);
        // _rootWarning is private, so reflection reaches it and its MutableStateFlow is set to
        // true. The dialog then has 1000 ms to appear.
        Field warning = SecurityViewModel.class.getDeclaredField("_rootWarning");
        warning.setAccessible(true);
        ((MutableStateFlow<Boolean>) warning.get(viewModel)).setValue(true);
        Screens.run(1000);
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("Rooted device"));
        assertTrue(Screens.click(activity, "I Understand"));
        Screens.run(2000);
        List<String> texts = Screens.texts(activity);
        assertFalse(texts.toString(), texts.contains("Rooted device"));
        assertTrue(texts.toString(), texts.contains("Settings"));
        // The acknowledgement is read from the sydario_security preferences with a default of
        // false. The assertion therefore fails if the key was never written.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("sydario_security", Context.MODE_PRIVATE)
                .getBoolean("root_warning_acknowledged", false));
    }

    private static SupabaseComponent component() {
        // The component is resolved from the application rather than an activity, so storeWallet
        // can run before any activity exists.
        return (SupabaseComponent) WalletSetupScreensKt.fromApplicationContext(RuntimeEnvironment.getApplication(), ComponentHolder.class);
    }

    /** A wallet stored as the create flow stores one: its key under wallet_key_<id>, the list in wallets_list. */
    private static void storeWallet() {
        KeypairResult keypair = SolanaWallet.INSTANCE.deriveFromMnemonic(0,
                "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about");
        // A random id gives each call its own key entry.
        String id = UUID.randomUUID().toString();
        ((SecurePrefs) component().provider1.get()).putWalletKey(keypair.privateKeyBase58, id);
        WalletRepository wallets = component().getHttpClient();
        // The flow is replaced with a single active wallet that has derivation index 0 and no seed
        // id. saveWallets then persists the list to storage.
        wallets.getWalletsFlow().setValue(Collections.singletonList(
                new StoredWallet(id, "Wallet 1", keypair.publicAddress, true, System.currentTimeMillis(), 0, null)));
        wallets.saveWallets();
    }
}
