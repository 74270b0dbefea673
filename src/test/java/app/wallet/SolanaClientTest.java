package app.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import androidx.datastore.preferences.core.PreferencesKt;
import androidx.test.core.app.ApplicationProvider;
import app.solana.wallet.Base58;
import app.solana.wallet.SolanaWallet;
import app.supabase.RpcClient;
import com.google.crypto.tink.subtle.Ed25519Sign;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import rpc.RpcException;
import stubs.solana.SolanaRpcStandIn;

/** SolanaClient against the Solana stand-in, reached through the custom_rpc_url setting. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class) // the client alone: no app start-up or DI
public class SolanaClientTest {
    private SolanaRpcStandIn node;
    private SolanaClient client;

    @Before
    public void setUp() throws Exception {
        node = new SolanaRpcStandIn();
        TokenRepository settings = new TokenRepository(ApplicationProvider.getApplicationContext());
        // The settings edit is a suspend call, so it is run to completion before the client is
        // built. This makes the URL present for the first request.
        run((scope, cont) -> PreferencesKt.edit(settings.getDataStoreHolder(), (prefs, c) -> {
            prefs.set(SettingsKeys.CUSTOM_RPC_URL_KEY.real, node.url());
            return Unit.INSTANCE;
        }, cont));
        OkHttpClient http = new OkHttpClient();
        // The RPC client and the Solana client share one OkHttp client.
        client = new SolanaClient(new RpcClient(http, settings), http);
    }

    @After
    public void tearDown() {
        node.close();
    }

    @Test
    public void balanceAndSolTransferMoveLamports() throws Exception {
        String[] sender = keypair();
        String recipient = keypair()[0];
        node.fund(sender[0], 2_000_000_000L);
        // 2_000_000_000 lamports reads back as 2.0 SOL.
        assertEquals(2.0, (Double) run((s, c) -> client.getBalance(sender[0], c)), 0.0);

        String signature = (String) run((s, c) -> client.sendEncryptedMessage(sender[1], recipient, 500_000_000L, c));
        // A Base58 signature decodes to the 64 bytes of an Ed25519 signature.
        assertEquals(64, Base58.INSTANCE.decode(signature).length);
        assertEquals(500_000_000L, node.balance(recipient));
        // The sender pays the 500_000_000 lamports sent plus the 5000-lamport fee.
        assertEquals(2_000_000_000L - 500_000_000L - 5000L, node.balance(sender[0]));
        assertEquals(0.5, (Double) run((s, c) -> client.getBalance(recipient, c)), 0.0);

        try {
            // 5 SOL is above the sender's 1.499995 SOL left, so the node refuses the transaction
            // at simulation.
            run((s, c) -> client.sendEncryptedMessage(sender[1], recipient, 5_000_000_000L, c));
            fail("an overdraft must fail its simulation");
        } catch (Exception e) {
            assertTrue(e.toString(), e instanceof RpcException && e.getMessage().startsWith("Simulation failed"));
        }
        // The recipient's balance is unchanged by the refused transfer.
        assertEquals(500_000_000L, node.balance(recipient));
    }

    @Test
    public void splTransferCreatesTheRecipientsTokenAccount() throws Exception {
        String[] sender = keypair();
        String recipient = keypair()[0];
        String mint = keypair()[0];
        String tokenProgram = SolanaRpcStandIn.TOKEN;
        // A published associated token address (an owner's USDC account).
        assertEquals("3uetDDizgTtadDHZzyy9BqxrjQcozMEkxzbKhfZF4tG3", Base58.INSTANCE.encode(SolanaWallet.INSTANCE.findProgramAddress(
            Base58.INSTANCE.decode("3h1zGmCwsRJnVk5BuRNMLsPaQu1y2aqXqXDWYCgrp5UG"),
            Base58.INSTANCE.decode("EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v"), Base58.INSTANCE.decode(tokenProgram))));
        // The sender's SOL pays the fee and the rent of the recipient's new token account.
        node.fund(sender[0], 1_000_000_000L);
        node.fundToken(sender[0], mint, 7_000_000L, 6, "Test", "TST");

        // 2_500_000 base units at 6 decimals is 2.5 TST.
        run((s, c) -> client.sendSplTransfer(6, 2_500_000L, sender[1], recipient, mint, tokenProgram, c));
        assertEquals(2_500_000L, node.tokenBalance(recipient, mint));
        TokenBalance left = (TokenBalance) run((s, c) -> client.getTokenBalance(sender[0], mint, c));
        // 7_000_000 − 2_500_000 leaves 4_500_000 base units at 6 decimals.
        assertEquals(new TokenBalance(6, 4_500_000L), left);
    }

    /** A fresh account: its address and its 64-byte secret key, both Base58. */
    private static String[] keypair() throws Exception {
        Ed25519Sign.KeyPair kp = Ed25519Sign.KeyPair.newKeyPair();
        byte[] secret = new byte[64];
        // The 64-byte secret is laid out as the 32-byte private key followed by the 32-byte public
        // key.
        System.arraycopy(kp.getPrivateKey(), 0, secret, 0, 32);
        System.arraycopy(kp.getPublicKey(), 0, secret, 32, 32);
        return new String[] {Base58.INSTANCE.encode(kp.getPublicKey()), Base58.INSTANCE.encode(secret)};
    }

    private static Object run(Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Object>, Object> block) throws InterruptedException {
        // From Java, each lambda receives the coroutine scope and the continuation, and it passes
        // the continuation on to the client's suspend call.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
    }
}
