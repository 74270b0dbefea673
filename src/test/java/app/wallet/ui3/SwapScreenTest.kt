package app.wallet.ui3

import android.app.Activity
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.storage.TradeStorage
import app.wallet.JupiterApi
import app.wallet.TokenRepository
import com.sydario.wallet.MainActivity
import com.sydario.wallet.start.Screens
import com.sydario.wallet.start.StandIns
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.solana.SolanaRpcStandIn

/**
 * The swap as a user reaches it: start → Wallet tab → Swap, with 2 SOL in the wallet and a market
 * that prices SOL at $150 and USDC at $1. The quote, the signed transaction on the node's ledger,
 * the recorded trade and the balances on the swap form and the wallet tab.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SwapScreenTest {
    private lateinit var standIns: StandIns
    private lateinit var wallet: String
    private val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun setUp() {
        // The settings store outlives a test in this JVM: each starts on the Ultra engine.
        TokenRepository(context).clear()
        standIns = StandIns.start(context)
        wallet = storeWallets(context, second = false)[0].publicKey
        standIns.solana.fund(wallet, 2 * SOL_LAMPORTS)
        standIns.solana.fund(SolanaRpcStandIn.POOL, 100 * SOL_LAMPORTS)
        standIns.solana.fundToken(SolanaRpcStandIn.POOL, USDC, 1_000_000_000_000L, 6, "USD Coin", "USDC")
        standIns.jupiter.prices.putAll(mapOf(SOL to 150.0, USDC to 1.0))
    }

    @After
    fun tearDown() {
        Screens.settle()
        standIns.close()
    }

    private fun openSwap(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.run(3000)
        assertTrue(Screens.click(activity, "Wallet"))
        assertTrue(Screens.waitFor(activity, "2.0000 SOL", 5000))
        assertTrue(Screens.click(activity, "Swap"))
        assertTrue(Screens.waitFor(activity, "Balance: 2.0000 SOL", 5000))
        return activity
    }

    /** Picks USDC to receive, types [amount] and waits for the quote [quote]. */
    private fun quoteUsdc(activity: Activity, amount: String, quote: String) {
        assertTrue(Screens.click(activity, "Select token ▾"))
        Screens.run(300)
        assertTrue(Screens.click(activity, "USD Coin"))
        Screens.run(300)
        assertTrue(Screens.type(activity, 0, amount))
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, quote, 5000))
    }

    private fun confirm(activity: Activity) {
        assertTrue(Screens.click(activity, "Swap"))
        Screens.run(300)
        assertTrue(Screens.click(activity, "Confirm"))
    }

    private fun waitUntil(activity: Activity, what: String, done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) return
            Screens.run(200)
            Thread.sleep(50)
        }
        throw AssertionError("$what in ${Screens.texts(activity)}")
    }

    @Test
    fun swapsSolForUsdcThroughUltraAndPartOfItBack() {
        val activity = openSwap()
        quoteUsdc(activity, "0.5", "75")
        confirm(activity)
        // 0.5 SOL for $75 of USDC, the 5000-lamport fee, Ultra's priority fee (100000 lamports)
        // and the rent of the new USDC account.
        waitUntil(activity, "75 USDC on the ledger") { standIns.solana.tokenBalance(wallet, USDC) == 75_000_000L }
        assertEquals(2 * SOL_LAMPORTS - SOL_LAMPORTS / 2 - 5_000 - 100_000 - SolanaRpcStandIn.RENT, standIns.solana.balance(wallet))
        assertTrue(Screens.waitFor(activity, "Balance: 1.4979 SOL", 5000))
        val trades = (component(context).provider11.get() as TradeStorage).loadTrades(wallet)
        assertEquals(listOf("buy" to 0.5), trades.map { it.direction to it.amountSol })
        assertEquals(75.0, trades[0].amountUsd, 1e-9)

        // Back: 30 of the 75 USDC for 0.2 SOL.
        assertTrue(Screens.click(activity, "Flip"))
        Screens.run(300)
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "Balance: 75.0000 USDC", 3000))
        assertTrue(Screens.type(activity, 0, "30"))
        assertTrue(Screens.waitFor(activity, "0.2", 5000))
        val before = standIns.solana.balance(wallet)
        confirm(activity)
        waitUntil(activity, "45 USDC on the ledger") { standIns.solana.tokenBalance(wallet, USDC) == 45_000_000L }
        assertEquals(before + SOL_LAMPORTS / 5 - 5_000 - 100_000, standIns.solana.balance(wallet))
        assertTrue(Screens.waitFor(activity, "Balance: 45.0000 USDC", 5000))
        // Read back later, as after a restart: each trade keeps the time it was made, newest first.
        val readAt = System.currentTimeMillis()
        Thread.sleep(5)
        val kept = TradeStorage(context).loadTrades(wallet)
        assertEquals(listOf("sell", "buy"), kept.map { it.direction })
        assertEquals(trades[0].createdAt, kept[1].createdAt)
        assertTrue(kept.toString(), kept[0].createdAt in kept[1].createdAt..readAt)

        // The wallet tab: SOL and USDC as the ledger has them, and both trades.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(Screens.waitFor(activity, "Sell USDC", 5000))
        val texts = Screens.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("1.6978 SOL", "45.00 USDC", "Buy USDC")))
        // The refresh that showing the tab started ends (a spinner left running would keep asking
        // the next test for frames): its last step values the positions.
        assertTrue(Screens.waitFor(activity, "0.3000 SOL in", 5000))
        Screens.run(1000)
    }

    @Test
    fun withJitoInTheTradeSettingsTheSwapPaysTheTip() {
        val activity = openSwap()
        assertTrue(Screens.click(activity, "Trade settings"))
        Screens.run(500)
        assertTrue(Screens.click(activity, "Jito"))
        assertTrue(Screens.waitFor(activity, "Jito tip", 3000))
        assertTrue(Screens.click(activity, "Done"))
        assertTrue(Screens.waitFor(activity, "Slippage 20% · Jito", 3000))
        quoteUsdc(activity, "0.5", "75")
        confirm(activity)
        waitUntil(activity, "75 USDC on the ledger") { standIns.solana.tokenBalance(wallet, USDC) == 75_000_000L }
        // The settings' priority fee and tip, 0.001 SOL each, besides the fee and the rent.
        assertEquals(1_000_000L, JupiterApi.keys.sumOf { standIns.solana.balance(it) })
        assertEquals(2 * SOL_LAMPORTS - SOL_LAMPORTS / 2 - 5_000 - 1_000_000 - 1_000_000 - SolanaRpcStandIn.RENT, standIns.solana.balance(wallet))
    }

    @Test
    fun anEmptyAmountAndOneAboveTheBalanceAreRefusedAndNothingIsSent() {
        val activity = openSwap()
        quoteUsdc(activity, "5", "750")
        confirm(activity)
        assertTrue(Screens.waitFor(activity, "Swap failed", 5000))
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).any { "Insufficient funds" in it })
        assertTrue(Screens.click(activity, "Try again"))
        Screens.run(300)
        assertTrue(Screens.type(activity, 0, ""))
        confirm(activity)
        assertTrue(Screens.waitFor(activity, "Trade amount must be positive", 5000))
        assertEquals(2 * SOL_LAMPORTS, standIns.solana.balance(wallet))
        assertEquals(0L, standIns.solana.tokenBalance(wallet, USDC))
    }

    private companion object {
        const val SOL = "So11111111111111111111111111111111111111112"
        const val USDC = "EPjFWdd5AufqSSqeM2qN1xzybapC8G4wEGGkZwyTDt1v"
        const val SOL_LAMPORTS = 1_000_000_000L
    }
}
