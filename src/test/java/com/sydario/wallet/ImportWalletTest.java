/*
 * Drives MainActivity's wallet import under Robolectric, by seed phrase and by private key, and
 * then reads the app's component to check the stored wallet, its key and the PIN state. openImport
 * walks from the splash through the terms sheet to the import screen. newPhrase supplies fresh
 * 12-word phrases. Between UI actions, Screens.run advances time so each click or read sees the
 * updated screen. The duplicate test bypasses the screen and calls
 * SeedPhraseViewModel.importWallet twice inside runBlocking.
 */
package com.sydario.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.di.ServiceProvider;
import app.di.SupabaseComponent;
import app.groupbuy.ui.WalletSetupScreensKt;
import app.nav.wallet.ComponentHolder;
import app.solana.wallet.Bip39;
import app.solana.wallet.KeypairResult;
import app.solana.wallet.SolanaWallet;
import app.wallet.PinManager;
import app.wallet.WalletRepository;
import app.wallet.ui3.SeedPhraseViewModel;
import com.sydario.wallet.data.model.StoredWallet;
import com.sydario.wallet.start.Screens;
import java.security.SecureRandom;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.keystore.AndroidKeyStoreStandIn;

/** Import wallet from the setup screen: a seed phrase or a private key, then the main shell. */
@RunWith(RobolectricTestRunner.class)
public class ImportWalletTest {
    @After
    public void settle() {
        Screens.settle();
    }

    /**
     * AndroidKeyStoreStandIn is installed before each test builds its activity or reads the
     * component.
     */
    @Before
    public void setUp() {
        AndroidKeyStoreStandIn.install();
    }

    /**
     * The component is resolved from the activity's application context and cast to
     * SupabaseComponent. Its getHttpClient returns the WalletRepository that the import writes
     * into.
     */
    private static SupabaseComponent component(MainActivity activity) {
        return (SupabaseComponent) WalletSetupScreensKt.fromApplicationContext(activity, ComponentHolder.class);
    }

    /** A phrase made as the create flow makes one (WalletLoader): 16 random bytes. */
    private static String newPhrase() {
        // Sixteen bytes give 128 bits of entropy, and a 4-bit checksum brings the total to 132
        // bits. At 11 bits per word that makes 12 words, which is why the test below can edit
        // words[11].
        byte[] entropy = new byte[16];
        new SecureRandom().nextBytes(entropy);
        return Bip39.entropyToMnemonic(entropy);
    }

    private static MainActivity openImport() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The 3000 ms wait lets the splash give way to the setup screen before the first click.
        Screens.run(3000);
        assertTrue(Screens.click(activity, "Import wallet"));
        Screens.run(1000);
        assertTrue(Screens.click(activity, "Accept and continue"));
        // The import screen must open on the Seed phrase tab, so that label has to be among the
        // visible texts.
        List<String> texts = CreateWalletTest.waitFor(activity, "Enter your 12 or 24 word recovery phrase.");
        assertTrue(texts.toString(), texts.contains("Seed phrase"));
        return activity;
    }

    @Test
    public void aPhraseWithAWrongWordIsRefusedAndTheRightOneGivesTheCreateFlowsAddress() {
        MainActivity activity = openImport();
        String phrase = newPhrase();
        String[] words = phrase.split(" ");
        // A wrong last word: a known word that breaks the checksum, or an unknown one.
        words[11] = words[11].equals("zoo") ? "zone" : "zoo";
        String wrong = String.join(" ", words);
        // The swapped word can happen to give a valid checksum. In that case "zooo", which is not
        // in the wordlist, makes sure the phrase is refused.
        if (Bip39.INSTANCE.isValidMnemonic(wrong)) {
            words[11] = "zooo";
            wrong = String.join(" ", words);
        }
        assertTrue(Screens.type(activity, 0, wrong));
        Screens.run(300);
        assertTrue(Screens.click(activity, "Import"));
        List<String> texts = CreateWalletTest.waitFor(activity, "Invalid seed phrase. Please check your words.");
        assertTrue(texts.toString(), texts.contains("Invalid seed phrase. Please check your words."));

        // The same field, index 0, now gets the original, valid phrase.
        assertTrue(Screens.type(activity, 0, phrase));
        Screens.run(300);
        assertTrue(Screens.click(activity, "Import"));
        // No PIN yet: the PIN comes first.
        texts = CreateWalletTest.waitFor(activity, "Set a PIN");
        assertTrue(texts.toString(), texts.contains("Set a PIN"));
        // The PIN is typed twice into field 0: once to set it and once to confirm it.
        assertTrue(Screens.type(activity, 0, "246810"));
        Screens.run(300);
        assertTrue(Screens.type(activity, 0, "246810"));
        // This polls in 250 ms steps, for at most 10 s of run time, until the PIN screen is gone.
        // It then runs another second so the main shell can settle.
        for (int t = 0; t < 10000 && Screens.texts(activity).contains("Set a PIN"); t += 250) {
            Screens.run(250);
        }
        Screens.run(1000);
        texts = Screens.texts(activity);
        assertFalse(texts.toString(), texts.contains("Import wallet"));
        SupabaseComponent component = component(activity);
        StoredWallet selected = component.getHttpClient().getSelectedWallet();
        assertNotNull(selected);
        // The selected wallet must carry account 0 of the phrase, the same address the create flow
        // derives.
        assertEquals(SolanaWallet.INSTANCE.deriveFromMnemonic(0, phrase).publicAddress, selected.getPublicKey());
        // provider16 is read as the PinManager, and hasPin confirms that the confirmed PIN was
        // stored.
        assertTrue(((PinManager) component.provider16.get()).hasPin());
    }

    @Test
    public void aMalformedKeyIsRefusedAndABase58KeyImportsItsOwnAddress() {
        MainActivity activity = openImport();
        assertTrue(Screens.click(activity, "Private key"));
        Screens.run(300);
        assertTrue(Screens.texts(activity).contains("Enter your private key (Base58 or a JSON byte array)."));
        // None of '0', 'O', 'I' or 'l' is in the Base58 alphabet, and the error names the first
        // one, '0'.
        assertTrue(Screens.type(activity, 0, "0OIl"));
        Screens.run(300);
        assertTrue(Screens.click(activity, "Import"));
        List<String> texts = CreateWalletTest.waitFor(activity, "Invalid Base58 character '0'");
        assertTrue(texts.toString(), texts.contains("Invalid Base58 character '0'"));

        // Account 3 of a fresh phrase yields a key that this device has not stored, so the
        // expected address follows from the key alone.
        KeypairResult key = SolanaWallet.INSTANCE.deriveFromMnemonic(3, newPhrase());
        assertTrue(Screens.type(activity, 0, key.privateKeyBase58));
        Screens.run(300);
        assertTrue(Screens.click(activity, "Import"));
        texts = CreateWalletTest.waitFor(activity, "Set a PIN");
        assertTrue(texts.toString(), texts.contains("Set a PIN"));
        // Skipping leaves no PIN set and goes straight to the main shell.
        assertTrue(Screens.click(activity, "Skip for now"));
        Screens.run(2000);
        assertFalse(Screens.texts(activity).contains("Import wallet"));
        WalletRepository wallets = component(activity).getHttpClient();
        assertEquals(key.publicAddress, wallets.getSelectedWallet().getPublicKey());
        // The key stored under the selected wallet's id must be exactly the Base58 string that was
        // typed.
        assertEquals(key.privateKeyBase58, wallets.getWalletKey(wallets.getSelectedWallet().getId()));
    }

    @Test
    public void theSamePhraseTwiceIsRefused() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The view model is built straight from a ServiceProvider over the component, with no
        // screen involved.
        SeedPhraseViewModel viewModel = new ServiceProvider<SeedPhraseViewModel>(component(activity), 4, 1).get();
        viewModel.setInput(newPhrase());
        // runBlocking waits for the suspending import, which receives the state value left by
        // setInput.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> viewModel.importWallet(viewModel.getMutableState().getValue(), cont));
        assertTrue(viewModel.getMutableState().getValue().isComplete());
        // Importing the same phrase a second time must set the duplicate error and leave a single
        // wallet.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> viewModel.importWallet(viewModel.getMutableState().getValue(), cont));
        assertEquals("This wallet is already added.", viewModel.getMutableState().getValue().getError());
        assertEquals(1, component(activity).getHttpClient().getWallets().getValue().size());
    }
}
