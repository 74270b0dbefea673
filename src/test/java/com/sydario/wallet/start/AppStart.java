package com.sydario.wallet.start;

import com.sydario.wallet.MainActivity;
import java.io.File;
import java.util.List;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonObject;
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
    /**
     * The mint used both for the pool's token balance and for its price entry.
     */
    private static final String USDC = "EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v";

    @Test
    public void start() throws Exception {
        // The start.out system property redirects the pictures; without it they go to
        // target/start.
        File out = new File(System.getProperty("start.out", "target/start"));
        StandIns standIns = StandIns.start(ApplicationProvider.getApplicationContext());
        // The USD price of SOL that the Jupiter stand-in answers with.
        standIns.jupiter.getPrices().put("So11111111111111111111111111111111111111112", 150.0);
        // The market that swaps trade against: the pool's SOL and USDC, and USDC's price.
        standIns.solana.fund(SolanaRpcStandIn.POOL, 100_000_000_000L);
        // With 6 decimals, 1_000_000_000_000 base units give the pool 1,000,000 USDC.
        standIns.solana.fundToken(SolanaRpcStandIn.POOL, USDC, 1_000_000_000_000L, 6, "USD Coin", "USDC");
        standIns.jupiter.getPrices().put(USDC, 1.0);
        // Rows of the home tab's lists that the Supabase stand-in serves.
        standIns.supabase.insert("trending_tokens", "["
                + "{\"mint\":\"7xKXtg2CW87d97TXJSDpbD5jBkheTqA83TZRuJosgAsU\",\"interval\":\"24h\",\"rank\":1,\"name\":\"Sample One\",\"symbol\":\"ONE\",\"price_usd\":0.0123,\"change_pct\":18.4,\"mcap\":1200000,\"volume\":350000,\"organic_score\":71.5},"
                + "{\"mint\":\"9wFFyRfZBsuAha4YcuxcXLKwMxJR43S7fPfQLusDBzvT\",\"interval\":\"24h\",\"rank\":2,\"name\":\"Sample Two\",\"symbol\":\"TWO\",\"price_usd\":1.87,\"change_pct\":-3.1,\"mcap\":8400000,\"volume\":910000},"
                + "{\"mint\":\"4k3Dyjzvzp8eMZWUXbBCjEvwSkkk59S5iCNLY3QrkX6R\",\"interval\":\"1h\",\"rank\":1,\"name\":\"Sample Three\",\"symbol\":\"THREE\",\"price_usd\":0.00042,\"change_pct\":42.0}]");
        // Both majors carry sort_order 1 and 2, which sets their order in the list.
        standIns.supabase.insert("static_tokens", "["
                + "{\"mint\":\"So11111111111111111111111111111111111111112\",\"category\":\"majors\",\"name\":\"Solana\",\"symbol\":\"SOL\",\"price_usd\":150.0,\"change_24h\":2.4,\"sort_order\":1},"
                + "{\"mint\":\"EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v\",\"category\":\"majors\",\"name\":\"USD Coin\",\"symbol\":\"USDC\",\"price_usd\":1.0,\"change_24h\":0.0,\"sort_order\":2}]");
        // Listings of Jupiter's token search, which the search tab queries.
        for (String listing : new String[] {
                "{\"id\":\"7xKXtg2CW87d97TXJSDpbD5jBkheTqA83TZRuJosgAsU\",\"name\":\"Sample One\",\"symbol\":\"ONE\",\"usdPrice\":0.0123,\"mcap\":1230000,"
                        + "\"liquidity\":210000,\"holderCount\":3,\"totalSupply\":100000000,\"circSupply\":100000000,\"website\":\"https://one.example\",\"twitter\":\"https://x.com/one\","
                        + "\"audit\":{\"mintAuthorityDisabled\":true,\"freezeAuthorityDisabled\":true,\"topHoldersPercentage\":100},"
                        + "\"stats1h\":{\"priceChange\":2.1,\"buyVolume\":12000,\"sellVolume\":9000,\"numBuys\":41,\"numSells\":30,\"numTraders\":52},"
                        + "\"stats24h\":{\"priceChange\":18.4,\"buyVolume\":190000,\"sellVolume\":160000,\"numBuys\":820,\"numSells\":640,\"numTraders\":700}}",
                "{\"id\":\"9wFFyRfZBsuAha4YcuxcXLKwMxJR43S7fPfQLusDBzvT\",\"name\":\"Sample Two\",\"symbol\":\"TWO\",\"usdPrice\":1.87,\"mcap\":8400000,\"stats24h\":{\"priceChange\":-3.1}}",
                "{\"id\":\"So11111111111111111111111111111111111111112\",\"name\":\"Wrapped SOL\",\"symbol\":\"SOL\",\"mcap\":80000000000,\"stats24h\":{\"priceChange\":2.4}}",
                "{\"id\":\"EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v\",\"name\":\"USD Coin\",\"symbol\":\"USDC\",\"mcap\":60000000000,\"stats24h\":{\"priceChange\":0.0}}"}) {
            // kotlinx's jsonObject accessor throws if a listing is not a JSON object, which stops
            // the run at that listing.
            JsonObject token = JsonElementKt.getJsonObject(Json.Default.parseToJsonElement(listing));
            // Keyed by each listing's id, the same mint string that the Supabase rows use.
            standIns.jupiter.getTokens().put(JsonElementKt.getJsonPrimitive(token.get("id")).getContent(), token);
        }
        // Sample One on the token detail screen: its price, three holders on the node and a summary.
        standIns.jupiter.getPrices().put("7xKXtg2CW87d97TXJSDpbD5jBkheTqA83TZRuJosgAsU", 0.0123);
        // 50M + 30M + 20M = 100M tokens, equal to Sample One's listed circSupply of 100000000.
        // Three holders owning everything matches its holderCount of 3 and topHoldersPercentage of
        // 100.
        long[] held = {50_000_000L, 30_000_000L, 20_000_000L};
        for (int i = 0; i < held.length; i++) {
            // Thirty-two bytes of the value i + 1, so each of the three owners has a distinct key.
            byte[] owner = new byte[32];
            java.util.Arrays.fill(owner, (byte) (i + 1));
            // At 6 decimals each amount is scaled by 1_000_000; the first holder gets 50_000_000 ×
            // 1_000_000 = 5×10^13 base units, which is 50,000,000 tokens.
            standIns.solana.fundToken(app.solana.wallet.Base58.INSTANCE.encode(owner), "7xKXtg2CW87d97TXJSDpbD5jBkheTqA83TZRuJosgAsU", held[i] * 1_000_000L, 6, "Sample One", "ONE");
        }
        standIns.supabase.insert("token_summaries", "{\"mint\":\"7xKXtg2CW87d97TXJSDpbD5jBkheTqA83TZRuJosgAsU\",\"token_summary\":\"A sample token for the start.\",\"news_summary\":\"No news this week.\"}");
        // setup() takes the activity through create, start and resume.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Starting from null makes the first sample always differ, so screen-01.png is always
        // written.
        List<String> shown = null;
        int screen = 0;
        // Step 0 samples without waiting, and each later step first runs 100 ms, so 60 steps cover
        // about 5.9 s of looper clock.
        for (int step = 0; step < 60; step++) {
            if (step > 0) {
                Screens.run(100);
            }
            List<String> texts = Screens.texts(activity);
            // Only a change in the list of texts counts as a new screen; a change that only
            // affects drawing is not saved.
            if (!texts.equals(shown)) {
                shown = texts;
                screen++;
                // %02d pads the number, so the files sort in order: screen-01.png, screen-02.png
                // and so on.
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
