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
import stubs.jupiter.JupiterSwapsKt;
import stubs.keystore.AndroidKeyStoreStandIn;
import stubs.solana.SolanaRpcStandIn;

/**
 * The servers and devices the app reaches, as stand-ins on this machine: the device keystore and
 * the Solana RPC node, which the app's custom_rpc_url, helius_sender_url and jito_url settings
 * point at, and Jupiter (with its swap calls on the node's ledger), which its jupiter_api_url and
 * jupiter_lite_api_url settings point at.
 */
public final class StandIns implements AutoCloseable {
    public final SolanaRpcStandIn solana;
    public final JupiterStandIn jupiter;

    private StandIns(SolanaRpcStandIn solana, JupiterStandIn jupiter) {
        this.solana = solana;
        this.jupiter = jupiter;
    }

    /** Starts the stand-ins and points the app's settings at them; call before the activity starts. */
    public static StandIns start(Context context) throws Exception {
        AndroidKeyStoreStandIn.install();
        SolanaRpcStandIn solana = new SolanaRpcStandIn();
        JupiterStandIn jupiter = new JupiterStandIn();
        JupiterSwapsKt.serveSwaps(jupiter, solana);
        TokenRepository settings = new TokenRepository(context);
        BuildersKt.runBlocking(kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> PreferencesKt.edit(settings.getDataStoreHolder(), (prefs, c) -> {
                    prefs.set(SettingsKeys.CUSTOM_RPC_URL_KEY.real, solana.url());
                    prefs.set(SettingsKeys.JUPITER_API_URL_KEY.real, jupiter.url());
                    prefs.set(SettingsKeys.JUPITER_LITE_API_URL_KEY.real, jupiter.url());
                    // The Helius and Jito senders are JSON-RPC sendTransaction, which the node answers.
                    prefs.set(HeliusSender.URL_KEY.real, solana.url());
                    prefs.set(JitoSender.URL_KEY.real, solana.url());
                    return Unit.INSTANCE;
                }, cont));
        return new StandIns(solana, jupiter);
    }

    @Override
    public void close() {
        solana.close();
        jupiter.close();
    }
}
