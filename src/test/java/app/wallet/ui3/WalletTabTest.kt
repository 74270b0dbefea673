package app.wallet.ui3

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.solana.wallet.Base58
import app.storage.TradeStorage
import app.wallet.SolanaClient
import com.google.crypto.tink.subtle.Ed25519Sign
import com.sydario.wallet.MainActivity
import com.sydario.wallet.data.model.Trade
import com.sydario.wallet.start.Screens
import com.sydario.wallet.start.StandIns
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import stubs.solana.SolanaRpcStandIn

/**
 * The wallet tab as a user sees it: the selected wallet's SOL, its tokens (from the node, named by
 * the node's asset data, priced by Jupiter) and the total; the trades recorded for it with their
 * PnL; another wallet with nothing but SOL shows the empty state. And the transaction history from
 * the settings' link: empty for a new wallet; after it receives SOL, sends SOL and receives a token
 * on the node, those three newest first, classified, with their amounts; a tap opens solscan.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WalletTabTest {
    private lateinit var standIns: StandIns

    @Before
    fun setUp() {
        standIns = StandIns.start(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() {
        Screens.settle()
        standIns.close()
    }

    @Test
    fun holdingsTotalAndTradesOfTheSelectedWallet() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val (first, second) = storeWallets(context, second = true)
        val alpha = Base58.encode(ByteArray(32) { 1 })
        val beta = Base58.encode(ByteArray(32) { 2 })
        val gamma = Base58.encode(ByteArray(32) { 3 })
        standIns.solana.fund(first.publicKey, 2_000_000_000L)
        standIns.solana.fund(second.publicKey, 500_000_000L)
        standIns.solana.fundToken(first.publicKey, alpha, 1_500_000L, 6, "Alpha Token", "ALPHA")
        standIns.solana.fundToken(first.publicKey, beta, 250_000_000_000L, 9, "Beta Coin", "BETA")
        // Gamma was bought and sold again: the node knows its name, the wallet holds none.
        standIns.solana.fundToken(Base58.encode(ByteArray(32) { 9 }), gamma, 1L, 6, "Gamma", "GAMMA")
        standIns.jupiter.prices.putAll(mapOf(SOL to 100.0, alpha to 10.0, beta to 0.02))
        val store = component(context).provider11.get() as TradeStorage
        fun trade(mint: String, direction: String, sol: Double, usd: Double, at: Long) =
            Trade(walletAddress = first.publicKey, mint = mint, direction = direction, amountSol = sol, amountUsd = usd,
                priceAtTrade = 0.0, signature = "sig-$at", createdAt = at)
        store.tradeFile(first.publicKey).writeText(store.json.encodeToString(ListSerializer(Trade.serializer()), listOf(
            trade(alpha, "buy", 0.1, 10.0, 1_000L), trade(gamma, "buy", 0.2, 20.0, 2_000L), trade(gamma, "sell", 0.3, 30.0, 3_000L),
        )))

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.run(3000)
        assertTrue(Screens.click(activity, "Wallet"))
        assertTrue(Screens.waitFor(activity, "Total $220.00", 5000))
        assertTrue(Screens.waitFor(activity, "Buy GAMMA", 5000))
        var texts = Screens.texts(activity)
        // SOL with its USD value, each token with its amount and USD value.
        for (shown in listOf("2.0000 SOL", "≈ $200.00", "Alpha Token", "1.50 ALPHA", "$15.00", "Beta Coin", "250.00 BETA", "$5.00")) {
            assertTrue("$shown in $texts", texts.contains(shown))
        }
        // PnL: Alpha held is worth $15 for $10 bought; Gamma sold for $30 after $20 bought.
        // The trades, and the positions: Alpha open, Gamma closed.
        assertTrue(texts.toString(), texts.containsAll(listOf("+$5.00", "+$10.00", "100%", "3", "Bought $10.00", "Buy ALPHA", "Sell GAMMA")))
        assertTrue(Screens.click(activity, "Closed positions"))
        Screens.run(300)
        assertTrue(Screens.texts(activity).containsAll(listOf("Gamma", "+0.1000 SOL")))

        // Another wallet: its own SOL, no tokens and no trades.
        assertTrue(Screens.click(activity, "Wallets"))
        Screens.run(500)
        assertTrue(Screens.click(activity, "Wallet 2"))
        Screens.run(300)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(Screens.waitFor(activity, "No tokens in this wallet yet", 5000))
        texts = Screens.texts(activity)
        assertTrue(texts.toString(), texts.contains("0.5000 SOL") && !texts.contains("Alpha Token"))
        assertFalse(texts.contains("Total $220.00"))
        // The refresh that the wallet change started ends before the test does: its spinner, left
        // running, would keep asking the next test for frames.
        assertTrue(Screens.waitWhileSpinning(activity))
    }

    @Test
    fun listsTheWalletsTransactionsNewestFirstAndOpensThemInTheExplorer() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val wallet = storeWallets(context, second = false).single()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.run(3000)
        assertTrue(Screens.click(activity, "Settings"))
        Screens.run(500)
        assertTrue(Screens.click(activity, "Transaction history"))
        assertTrue(Screens.waitFor(activity, "No transactions yet", 5000))

        // Another account funds the wallet with SOL; the wallet sends some on; then a token comes in.
        val pair = Ed25519Sign.KeyPair.newKeyPair()
        val funder = Base58.encode(pair.publicKey)
        val funderKey = Base58.encode(pair.privateKey + pair.publicKey)
        val mint = Base58.encode(ByteArray(32) { 5 })
        standIns.solana.fund(funder, 5_000_000_000L)
        standIns.solana.fundToken(funder, mint, 10_000_000L, 6, "Gamma", "GAMMA")
        val client = component(context).provider2.get() as SolanaClient
        val walletKey = component(context).getHttpClient().getWalletKey(wallet.id)!!
        val sent = runBlocking {
            client.sendEncryptedMessage(funderKey, wallet.publicKey, 1_000_000_000L)
            client.sendEncryptedMessage(walletKey, Base58.encode(ByteArray(32) { 6 }), 250_000_000L).also {
                client.sendSplTransfer(6, 3_000_000L, funderKey, wallet.publicKey, mint, SolanaRpcStandIn.TOKEN)
            }
        }

        activity.onBackPressedDispatcher.onBackPressed()
        Screens.run(500)
        assertTrue(Screens.click(activity, "Transaction history"))
        assertTrue(Screens.waitFor(activity, "Received GAMMA", 5000))
        val texts = Screens.texts(activity)
        val shown = listOf("Received GAMMA", "+3.0000 GAMMA", "Sent SOL", "-0.2500 SOL", "Received SOL", "+1.0000 SOL")
        assertEquals(texts.toString(), shown, texts.filter { it in shown })

        assertTrue(Screens.click(activity, "Sent SOL"))
        val opened = shadowOf(activity.application).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://solscan.io/tx/$sent", opened.dataString)
    }

    private companion object {
        const val SOL = "So11111111111111111111111111111111111111112"
    }
}
