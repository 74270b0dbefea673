package app.wallet.ui3

import androidx.test.core.app.ApplicationProvider
import app.solana.wallet.Base58
import app.storage.TradeStorage
import com.sydario.wallet.MainActivity
import com.sydario.wallet.data.model.Trade
import com.sydario.wallet.start.Screens
import com.sydario.wallet.start.StandIns
import kotlinx.serialization.builtins.ListSerializer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The wallet tab as a user sees it: the selected wallet's SOL, its tokens (from the node, named by
 * the node's asset data, priced by Jupiter) and the total; the trades recorded for it with their
 * PnL; another wallet with nothing but SOL shows the empty state.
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
    }

    private companion object {
        const val SOL = "So11111111111111111111111111111111111111112"
    }
}
