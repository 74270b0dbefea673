package com.sydario.wallet.start;

import com.sydario.wallet.MainActivity;
import java.io.File;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import androidx.test.core.app.ApplicationProvider;
import stubs.solana.SolanaRpcStandIn;

/**
 * The app as a user starts it: SydarioApp and MainActivity under Robolectric. Each time the
 * screen's texts change, it prints them and saves a picture to target/start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private static final String USDC = "EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v";

    @Test
    public void start() throws Exception {
        File out = new File(System.getProperty("start.out", "target/start"));
        StandIns standIns = StandIns.start(ApplicationProvider.getApplicationContext());
        // The USD price of SOL that the Jupiter stand-in answers with.
        standIns.jupiter.getPrices().put("So11111111111111111111111111111111111111112", 150.0);
        // The market that swaps trade against: the pool's SOL and USDC, and USDC's price.
        standIns.solana.fund(SolanaRpcStandIn.POOL, 100_000_000_000L);
        standIns.solana.fundToken(SolanaRpcStandIn.POOL, USDC, 1_000_000_000_000L, 6, "USD Coin", "USDC");
        standIns.jupiter.getPrices().put(USDC, 1.0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        List<String> shown = null;
        int screen = 0;
        for (int step = 0; step < 60; step++) {
            if (step > 0) {
                Screens.run(100);
            }
            List<String> texts = Screens.texts(activity);
            if (!texts.equals(shown)) {
                shown = texts;
                screen++;
                File png = new File(out, String.format("screen-%02d.png", screen));
                Screens.save(activity, png);
                System.out.println("== Screen " + screen + " (" + png + ")");
                for (String text : texts) {
                    System.out.println("  " + text);
                }
            }
        }
        standIns.close();
    }
}
