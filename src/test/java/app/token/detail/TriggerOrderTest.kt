package app.token.detail

import android.content.Context
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.test.core.app.ApplicationProvider
import app.compose.ObservableIntState
import app.solana.wallet.Base58
import app.wallet.JupiterApi
import app.wallet.SolanaClient
import app.wallet.TriggerOrderManager
import app.wallet.ui3.component
import app.wallet.ui3.storeWallets
import com.sydario.wallet.MainActivity
import com.sydario.wallet.start.Screens
import com.sydario.wallet.start.StandIns
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Limit orders: placed through the creation code as the token detail screen starts it
 * (SetLoadingAndLaunch → MarketTab → triggerOrderCoroutine), then listed on the wallet tab and the
 * open orders screen from the Jupiter stand-in, cancelled there (the SOL comes back on the node) and
 * dismissed on the wallet tab, for good.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TriggerOrderTest {
    private lateinit var standIns: StandIns
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val mint = Base58.encode(ByteArray(32) { 7 })
    private val loading = mutableStateOf(false)
    private val orderId = mutableStateOf<String?>(null)
    private val message = mutableStateOf<String?>(null)
    private val failed = mutableStateOf(false)

    @Before
    fun setUp() {
        standIns = StandIns.start(context)
        // The node knows the token (6 decimals); SOL is worth $150.
        standIns.solana.fundToken(Base58.encode(ByteArray(32) { 9 }), mint, 1L, 6, "Alpha Token", "ALPHA")
        standIns.jupiter.prices[SOL] = 150.0
    }

    @After
    fun tearDown() {
        Screens.settle()
        standIns.close()
    }

    /** The wallet tab, whose refresh reads the SOL price that the order needs. */
    private fun walletTab(lamports: Long): Pair<MainActivity, String> {
        val wallet = storeWallets(context, second = false).single()
        standIns.solana.fund(wallet.publicKey, lamports)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.run(3000)
        assertTrue(Screens.click(activity, "Wallet"))
        assertTrue(Screens.waitFor(activity, "≈ $${"%.2f".format(lamports / 1e9 * 150)}", 5000))
        return activity to wallet.publicKey
    }

    /** A buy of [sol] SOL at a market cap of [targetMcap] over a supply of 1,000,000, expiring in an hour. */
    private fun place(targetMcap: Double?, sol: Double) {
        SetLoadingAndLaunch(
            CoroutineScope(Dispatchers.Main), loading, component(context).getHttpClient(), targetMcap, 1_000_000.0, sol, 0.0, 6,
            component(context).jupiterApiProvider.get() as JupiterApi, mint, ObservableIntState(mutableIntStateOf(60)), orderId, message, failed,
        ).invoke()
        for (i in 0 until 100) if (loading.value) Screens.run(100)
        assertFalse(loading.value)
    }

    @Test
    fun placeListCancelAndDismissALimitOrder() {
        val (activity, address) = walletTab(1_000_000_000L)
        // $500,000 over 1,000,000 tokens is $0.50 a token: 0.2 SOL ($30) buys 60.
        place(500_000.0, 0.2)
        assertEquals("Order created!", message.value)
        assertNotNull(orderId.value)
        assertEquals(1_000_000_000L - 200_000_000L - 5_000L, standIns.solana.balance(address))

        // Back on the wallet tab, which syncs the orders again.
        assertTrue(Screens.click(activity, "Settings"))
        Screens.run(500)
        assertTrue(Screens.click(activity, "Wallet"))
        assertTrue(Screens.waitFor(activity, "Open orders", 5000))
        val short = mint.take(4) + "…" + mint.takeLast(4)
        var texts = Screens.texts(activity)
        for (shown in listOf("Buy Limit $short", "0.2 SOL → 60 $short", "$0.5", "active", "Cancel")) assertTrue("$shown in $texts", shown in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("Expires ") })
        // The expiry sent is an hour ahead (minutes, not seconds).
        val manager = component(context).triggerOrderManagerProvider.get() as TriggerOrderManager
        val expires = Instant.parse(manager.activeOrders.value.single().order!!.expiredAt).epochSecond
        assertTrue(Math.abs(expires - (System.currentTimeMillis() / 1000 + 3600)) < 60)

        // The open orders: cancel it; the 0.2 SOL comes back (the maker pays the two signatures).
        assertTrue(Screens.click(activity, "Open orders"))
        assertTrue(Screens.waitFor(activity, "Active", 5000))
        assertTrue(Screens.click(activity, "Cancel"))
        assertTrue(Screens.waitFor(activity, "cancelled", 10000))
        texts = Screens.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("No open orders", "Past", "0.2 SOL → 60 $short")))
        assertEquals(1_000_000_000L - 5_000L - 10_000L, standIns.solana.balance(address))

        // The wallet tab shows it as past; dismissing hides it.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(Screens.waitFor(activity, "Dismiss", 5000))
        assertTrue(Screens.click(activity, "Dismiss"))
        Screens.run(500)
        assertFalse(Screens.texts(activity).contains("cancelled"))

        // After a restart Jupiter still lists it as past, and it stays hidden.
        val key = component(context).getHttpClient().let { it.getWalletKey(it.getSelectedWallet()!!.id)!! }
        val jupiter = component(context).jupiterApiProvider.get() as JupiterApi
        val restarted = TriggerOrderManager(context, jupiter, component(context).getSolanaClient().get() as SolanaClient)
        runBlocking {
            assertEquals(listOf("cancelled"), jupiter.fetchOrderHistory(jupiter.authenticate(key), "past", 50, 0).orders.map { it.status })
            restarted.syncOrders(key, address)
        }
        assertEquals(emptyList<Any>(), restarted.pastOrders.value + restarted.activeOrders.value)
    }

    @Test
    fun anOrderWithoutATargetOrAmountIsRefused() {
        // Before a refresh has read the SOL price, the order is refused (and place sees loading end).
        storeWallets(context, second = false)
        place(500_000.0, 0.2)
        assertEquals("SOL price unavailable", message.value)
        assertTrue(failed.value)
        val (_, address) = walletTab(1_000_000_000L)
        place(null, 0.2)
        assertEquals("Failed to create order", message.value)
        assertTrue(failed.value)
        place(500_000.0, 0.0)
        assertEquals("{\"error\":\"makingAmount and takingAmount must be positive integers\"}", message.value)
        assertTrue(failed.value)
        assertEquals(null, orderId.value)
        assertEquals(1_000_000_000L, standIns.solana.balance(address))
    }

    private companion object {
        const val SOL = "So11111111111111111111111111111111111111112"
    }
}
