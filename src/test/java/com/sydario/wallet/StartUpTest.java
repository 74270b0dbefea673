package com.sydario.wallet;

import static org.junit.Assert.assertTrue;

import com.sydario.wallet.start.Screens;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubs.keystore.AndroidKeyStoreStandIn;

/** The app's start: with no wallet stored, the splash gives way to the wallet setup screen. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    @Before
    public void setUp() {
        AndroidKeyStoreStandIn.install();
    }

    @Test
    public void withoutWalletTheSplashGivesWayToTheSetupScreen() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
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
}
