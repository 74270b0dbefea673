/*
 * Fills secure storage as if two wallets had been created and their wallet list then lost, then
 * drives MainActivity's recovery screen to restore one or both of them. setUp writes each phrase,
 * its next index, the account-0 key and a list entry, then removes wallets_list. It keeps ids and
 * addresses in phrase order for later assertions. openRecovery goes through Skip and the terms
 * sheet and waits for Select All. The tests then check the repository's list, the names and active
 * flags, and what is saved again.
 */
package com.sydario.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;
import app.di.SupabaseComponent;
import app.groupbuy.ui.WalletSetupScreensKt;
import app.nav.wallet.ComponentHolder;
import app.solana.wallet.KeypairResult;
import app.solana.wallet.SolanaWallet;
import app.storage.SecurePrefs;
import app.wallet.WalletRepository;
import app.wallet.ui3.TextFormat;
import com.sydario.wallet.data.model.StoredWallet;
import com.sydario.wallet.start.Screens;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import stubs.keystore.AndroidKeyStoreStandIn;

/**
 * Storage recovery: the wallet list is gone but the keys are still in secure storage; the setup
 * screen offers Skip, which leads to the recovery screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageRecoveryTest {
    /**
     * These fixed phrases make the addresses repeatable. Index 0 of ids and addresses belongs to
     * PHRASE_1 and index 1 to PHRASE_2.
     */
    private static final String PHRASE_1 =
            "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";
    private static final String PHRASE_2 = "legal winner thank year wave sausage worth useful legal winner thank yellow";

    private SupabaseComponent component;
    private final List<String> ids = new ArrayList<>();
    private final List<String> addresses = new ArrayList<>();

    @Before
    public void setUp() {
        AndroidKeyStoreStandIn.install();
        component = (SupabaseComponent) WalletSetupScreensKt.fromApplicationContext(
                ApplicationProvider.getApplicationContext(), ComponentHolder.class);
        // provider1 is read as the SecurePrefs that backs the app's secure storage.
        SecurePrefs prefs = (SecurePrefs) component.provider1.get();
        // Two wallets stored as the create flow stores them: seed, next index, key, wallet list.
        StringBuilder list = new StringBuilder("[");
        for (String phrase : new String[] {PHRASE_1, PHRASE_2}) {
            String seedId = UUID.randomUUID().toString();
            prefs.putString("seed_phrase_" + seedId, phrase);
            // putInt takes the value first and the key second; the next account index is 1 because
            // account 0 is already used.
            prefs.putInt(1, "seed_next_index_" + seedId);
            KeypairResult keypair = SolanaWallet.INSTANCE.deriveFromMnemonic(0, phrase);
            String id = UUID.randomUUID().toString();
            prefs.putWalletKey(keypair.privateKeyBase58, id);
            ids.add(id);
            addresses.add(keypair.publicAddress);
            // The JSON is built by hand, with a comma before every entry after the first, since
            // the builder is longer than "[" only after an entry has been added. ids.size() is
            // read after the add, so the names come out as Wallet 1 and Wallet 2.
            list.append(list.length() > 1 ? "," : "").append("{\"id\":\"").append(id).append("\",\"name\":\"Wallet ")
                    .append(ids.size()).append("\",\"public_key\":\"").append(keypair.publicAddress)
                    .append("\",\"is_active\":true,\"created_at\":1,\"derivation_index\":0,\"seed_phrase_id\":\"")
                    .append(seedId).append("\"}");
        }
        // The list is written and then removed, leaving only the seeds and keys behind.
        prefs.putString("wallets_list", list.append("]").toString());
        // The wallet list is lost; the keys stay.
        prefs.removeKey("wallets_list");
    }

    @After
    public void settle() {
        Screens.settle();
    }

    private MainActivity openRecovery() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // waitFor allows up to 10000 ms for Skip to show, and prints the visible texts if it never
        // does.
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "Skip", 10000));
        assertTrue(Screens.click(activity, "Skip"));
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "Accept and continue", 5000));
        assertTrue(Screens.click(activity, "Accept and continue"));
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "Select All", 5000));
        return activity;
    }

    private WalletRepository wallets() {
        return component.getHttpClient();
    }

    @Test
    public void theSelectedWalletIsRestoredFromStorage() {
        MainActivity activity = openRecovery();
        List<String> texts = Screens.texts(activity);
        assertTrue(texts.toString(), texts.contains("Found 2 wallets in secure storage that can be restored."));
        // Both wallets are listed by their shortened addresses.
        assertTrue(texts.toString(), texts.contains(TextFormat.INSTANCE.shortenAddress(addresses.get(0))));
        assertTrue(texts.toString(), texts.contains(TextFormat.INSTANCE.shortenAddress(addresses.get(1))));
        // Nothing selected: the restore button is disabled.
        assertFalse(Screens.enabled(activity, "Restore selected (0)"));

        // Clicking the second wallet's row selects it, and the button label count goes from 0 to
        // 1.
        assertTrue(Screens.click(activity, TextFormat.INSTANCE.shortenAddress(addresses.get(1))));
        Screens.run(300);
        assertTrue(Screens.enabled(activity, "Restore selected (1)"));
        assertTrue(Screens.click(activity, "Restore selected (1)"));
        Screens.run(1000);
        texts = Screens.texts(activity);
        assertTrue(texts.toString(), texts.contains("Wallets restored"));
        assertTrue(texts.toString(), texts.contains("1 wallet restored from storage"));

        List<StoredWallet> restored = wallets().getWallets().getValue();
        assertEquals(1, restored.size());
        assertEquals(ids.get(1), restored.get(0).getId());
        assertEquals(addresses.get(1), restored.get(0).getPublicKey());
        // Restored wallets are renamed in restore order, so the only one restored becomes
        // Recovered 1 rather than keeping Wallet 2, and it is active.
        assertEquals("Recovered 1", restored.get(0).getName());
        assertTrue(restored.get(0).isActive());
        // It is the stored wallet: its key is the one kept in storage, and the list is saved again.
        assertEquals(addresses.get(1), SolanaWallet.INSTANCE.publicKeyFromPrivate(wallets().getWalletKey(ids.get(1))));
        // wallets_list is written again and contains the restored id.
        assertTrue(wallets().getSecureStorage().getString("wallets_list").contains(ids.get(1)));

        // Continue closes the result screen.
        assertTrue(Screens.click(activity, "Continue"));
        Screens.run(500);
        assertFalse(Screens.texts(activity).contains("Wallets restored"));
    }

    @Test
    public void selectAllRestoresBoth() {
        MainActivity activity = openRecovery();
        assertTrue(Screens.click(activity, "Select All"));
        Screens.run(300);
        assertTrue(Screens.texts(activity).contains("Deselect All"));
        assertTrue(Screens.click(activity, "Restore selected (2)"));
        Screens.run(1000);
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains("2 wallets restored from storage"));
        List<StoredWallet> restored = wallets().getWallets().getValue();
        assertEquals(2, restored.size());
        // The restore follows setup order: PHRASE_1's wallet comes first and is the only active
        // one.
        assertEquals(addresses.get(0), restored.get(0).getPublicKey());
        assertEquals("Recovered 1", restored.get(0).getName());
        assertTrue(restored.get(0).isActive());
        assertEquals(addresses.get(1), restored.get(1).getPublicKey());
        assertEquals("Recovered 2", restored.get(1).getName());
        assertFalse(restored.get(1).isActive());
        // A full restore must leave no value under sydario_was_reset.
        assertNull(wallets().getSecureStorage().getString("sydario_was_reset"));
    }
}
