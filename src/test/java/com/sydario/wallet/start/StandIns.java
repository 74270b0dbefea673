package com.sydario.wallet.start;

import android.content.Context;
import app.wallet.SettingsKeys;
import app.wallet.TokenRepository;
import androidx.datastore.preferences.core.PreferencesKt;
import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import app.supabase.HeliusSender;
import app.supabase.JitoSender;
import stubs.jupiter.JupiterStandIn;
import stubs.jupiter.TriggerOrders;
import stubs.jupiter.JupiterSwapsKt;
import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.pumpportal.PumpPortalStandIn;
import stubs.solana.SolanaRpcStandIn;
import app.supabase.SupabaseHolder;
import app.wallet.FeedRepository;
import stubs.supabase.SupabaseStandIn;

/**
 * The servers and devices the app reaches, as stand-ins on this machine: the device keystore and
 * the Solana RPC node, which the app's custom_rpc_url setting points at, Jupiter, which its
 * jupiter_api_url and jupiter_lite_api_url settings point at, the Supabase project
 * (supabase_url, supabase_anon_key) and PumpPortal's websocket (pumpportal_url). Jupiter's
 * trigger orders and swaps run on that node, which also answers the helius_sender_url and
 * jito_url settings.
 */
public final class StandIns implements AutoCloseable {
    public final SolanaRpcStandIn solana;
    public final JupiterStandIn jupiter;
    public final SupabaseStandIn supabase;
    public final PumpPortalStandIn pumpPortal;

    private StandIns(SolanaRpcStandIn solana, JupiterStandIn jupiter, SupabaseStandIn supabase, PumpPortalStandIn pumpPortal) {
        this.solana = solana;
        this.jupiter = jupiter;
        this.supabase = supabase;
        this.pumpPortal = pumpPortal;
        // The home tab's lists are reloaded when market-updates says that their tables changed.
        for (String table : new String[] {"trending_tokens", "toptraded_tokens", "toporganic_tokens", "static_tokens",
                "graduated_tokens", "recent_tokens", "verified_tokens", "jup_verified_tokens"}) {
            supabase.announce(table, "market-updates", "data-updated");
        }
        // The trenchscope tab reloads the new pairs, and the feed tab its events, when told.
        supabase.announce("new_pairs", "trenchscope-updates", "new-pairs");
        supabase.announce("feed_events", "feed-updates", "feed-updated");
    }

    /** Starts the stand-ins and points the app's settings at them; call before the activity starts. */
    public static StandIns start(Context context) throws Exception {
        AndroidKeyStoreStandIn.install();
        SolanaRpcStandIn solana = new SolanaRpcStandIn();
        JupiterStandIn jupiter = new JupiterStandIn();
        SupabaseStandIn supabase = new SupabaseStandIn();
        PumpPortalStandIn pumpPortal = new PumpPortalStandIn();
        new TriggerOrders(jupiter, solana.url());
        JupiterSwapsKt.serveSwaps(jupiter, solana);
        TokenRepository settings = new TokenRepository(context);
        BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> PreferencesKt.edit(settings.getDataStoreHolder(), (prefs, c) -> {
                    prefs.set(SettingsKeys.CUSTOM_RPC_URL_KEY.real, solana.url());
                    prefs.set(SettingsKeys.JUPITER_API_URL_KEY.real, jupiter.url());
                    prefs.set(SettingsKeys.JUPITER_LITE_API_URL_KEY.real, jupiter.url());
                    prefs.set(SupabaseHolder.URL_KEY.real, supabase.url());
                    prefs.set(SupabaseHolder.KEY_KEY.real, SupabaseStandIn.ANON_KEY);
                    prefs.set(FeedRepository.URL_KEY.real, pumpPortal.url());
                    // The Helius and Jito senders are JSON-RPC sendTransaction, which the node answers.
                    prefs.set(HeliusSender.URL_KEY.real, solana.url());
                    prefs.set(JitoSender.URL_KEY.real, solana.url());
                    return Unit.INSTANCE;
                }, cont));
        return new StandIns(solana, jupiter, supabase, pumpPortal);
    }

    @Override
    public void close() {
        solana.close();
        jupiter.close();
        supabase.close();
        pumpPortal.close();
    }
}
