package com.sydario.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import app.di.SupabaseComponent;
import app.groupbuy.ui.WalletSetupScreensKt;
import app.nav.wallet.ComponentHolder;
import app.solana.wallet.SolanaWallet;
import app.wallet.PinManager;
import app.wallet.WalletRepository;
import com.sydario.wallet.data.model.StoredWallet;
import com.sydario.wallet.start.Screens;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.keystore.AndroidKeyStoreStandIn;

/** Create wallet from the setup screen: phrase, quiz, PIN, biometric offer, then the main shell. */
@RunWith(RobolectricTestRunner.class)
public class CreateWalletTest {
    @After
    public void settle() {
        Screens.settle();
    }

    @Before
    public void setUp() {
        AndroidKeyStoreStandIn.install();
    }

    @Test
    public void createShowsTwelveWordsQuizzesThemSetsThePinAndStoresTheWallet() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.run(3000);
        String address = create(activity);

        // The wizard is left for the main shell, with the wallet stored and selected.
        List<String> texts = Screens.texts(activity);
        assertFalse(texts.toString(), texts.contains("Biometric unlock"));
        assertFalse(texts.contains("Create wallet"));
        SupabaseComponent component = (SupabaseComponent) WalletSetupScreensKt.fromApplicationContext(activity, ComponentHolder.class);
        WalletRepository wallets = component.getHttpClient();
        StoredWallet selected = wallets.getSelectedWallet();
        assertNotNull(selected);
        assertEquals(address, selected.getPublicKey());
        assertEquals(address, SolanaWallet.INSTANCE.publicKeyFromPrivate(wallets.getWalletKey(selected.getId())));
        assertTrue(((PinManager) component.provider16.get()).verifyPin("123456"));
    }

    /**
     * From the setup screen: Create wallet, the terms, the phrase, the quiz (a wrong pick first) and
     * the PIN 123456 (a mismatch first); biometrics declined. Gives the new wallet's address.
     */
    public static String create(MainActivity activity) {
        assertTrue(Screens.click(activity, "Create wallet"));
        Screens.run(1000);
        assertTrue(Screens.click(activity, "Accept and continue"));
        List<String> texts = waitFor(activity, "Your recovery phrase");
        assertTrue(texts.toString(), texts.contains("Your recovery phrase"));

        // The phrase is made off the main thread.
        waitFor(activity, "Write these 12 words down in order and keep them safe. Anyone with them can take your funds.");
        assertTrue(Screens.click(activity, "Reveal phrase"));
        waitFor(activity, "I saved it");
        Pattern numbered = Pattern.compile("(\\d+)\\. ([a-z]+)");
        String[] words = new String[12];
        int shown = 0;
        for (String t : Screens.texts(activity)) {
            Matcher m = numbered.matcher(t);
            if (m.matches()) {
                words[Integer.parseInt(m.group(1)) - 1] = m.group(2);
                shown++;
            }
        }
        assertEquals(Screens.texts(activity).toString(), 12, shown);
        String phrase = String.join(" ", words);
        // Copy puts the phrase on the clipboard, flagged sensitive.
        assertTrue(Screens.click(activity, "Copy phrase"));
        Screens.run(300);
        ClipData clip = ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip();
        assertEquals(phrase, clip.getItemAt(0).getText().toString());
        assertTrue(clip.getDescription().getExtras().getBoolean(ClipDescription.EXTRA_IS_SENSITIVE));
        assertTrue(Screens.click(activity, "I saved it"));
        Screens.run(500);

        // The quiz: "Word #n" and its four choices, for three positions.
        texts = Screens.texts(activity);
        assertTrue(texts.toString(), texts.contains("Verify your phrase"));
        List<Integer> positions = new ArrayList<>();
        List<List<String>> choices = new ArrayList<>();
        for (int i = 0; i < texts.size(); i++) {
            if (texts.get(i).startsWith("Word #")) {
                positions.add(Integer.parseInt(texts.get(i).substring(6)) - 1);
                choices.add(texts.subList(i + 1, i + 5));
            }
        }
        assertEquals(3, positions.size());
        // A wrong pick is marked, then cleared, and the quiz stays.
        String answer = words[positions.get(0)];
        String wrong = null;
        for (String c : choices.get(0)) {
            if (!c.equals(answer)) {
                wrong = c;
            }
        }
        assertNotNull(wrong);
        assertTrue(Screens.click(activity, wrong));
        Screens.run(200);
        assertTrue(Screens.texts(activity).contains("Word #" + (positions.get(0) + 1) + ": " + wrong));
        Screens.run(1000);
        texts = Screens.texts(activity);
        assertTrue(texts.toString(), texts.contains("Word #" + (positions.get(0) + 1)));
        assertTrue(texts.contains("Verify your phrase"));
        // The right words go on to the new address.
        for (int p : positions) {
            assertTrue(Screens.click(activity, words[p]));
            Screens.run(200);
        }
        Screens.run(1000);
        texts = Screens.texts(activity);
        assertTrue(texts.toString(), texts.contains("Phrase verified"));
        String address = texts.get(texts.indexOf("Your wallet address") + 1);
        assertEquals(SolanaWallet.INSTANCE.deriveFromMnemonic(0, phrase).publicAddress, address);
        assertTrue(Screens.click(activity, "Continue"));
        Screens.run(1000);

        // No PIN yet: two different PINs are refused, the same one twice is taken.
        texts = Screens.texts(activity);
        assertTrue(texts.toString(), texts.contains("Set a PIN"));
        assertTrue(Screens.type(activity, 0, "123456"));
        Screens.run(200);
        assertTrue(Screens.type(activity, 0, "654321"));
        Screens.run(500);
        assertTrue(Screens.texts(activity).contains("PINs don't match. Try again."));
        assertTrue(Screens.type(activity, 0, "123456"));
        texts = waitFor(activity, "Biometric unlock");
        assertTrue(texts.toString(), texts.contains("Biometric unlock"));
        assertTrue(Screens.click(activity, "Not now"));
        Screens.run(3000);
        return address;
    }

    /** Lets the app run until the text is on screen (at most 10 s); gives the texts shown then. */
    static List<String> waitFor(MainActivity activity, String text) {
        for (int t = 0; t < 10000 && !Screens.texts(activity).contains(text); t += 250) {
            Screens.run(250);
        }
        return Screens.texts(activity);
    }
}
