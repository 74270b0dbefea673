/*
 * Opens ALPHA's detail screen with a selected group of three funded wallets, runs group buys and
 * sells through the UI, then checks each wallet's lamports and token units on the node. open
 * resets the stored tokens and starts the servers. It then adds the wallets and the group, funds
 * each wallet and the swap pool, seeds prices and the token, and taps through from the home tab;
 * the activity it builds is kept for tearDown. One test buys in proportion to balances and sells
 * back; the other leaves one wallet unable to cover its rent, so only two of three succeed.
 */
package app.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.solana.wallet.Base58
import app.wallet.TokenRepository
import app.wallet.ui3.component
import app.wallet.ui3.storeWallets
import com.sydario.wallet.MainActivity
import com.sydario.wallet.start.Screens
import com.sydario.wallet.start.StandIns
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import stubs.solana.SolanaRpcStandIn

/**
 * Group buy and group sell of ALPHA (6 decimals, $0.50; SOL $150: 1 SOL buys 300 ALPHA) from its
 * detail screen, with a group of the three wallets selected, against the Jupiter and node stand-ins.
 */
@RunWith(RobolectricTestRunner::class)
class GroupTradeTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIns: StandIns
    private var activity: ActivityController<MainActivity>? = null
    private val mint = Base58.encode(ByteArray(32) { 7 })
    /**
     * The lamports each swap takes from a wallet besides its amount: 5,000 plus 100,000.
     */
    private val fees = 5_000L + 100_000L

    @After
    fun tearDown() {
        // activity stays null until open builds one, hence the safe calls.
        activity?.pause()?.stop()?.destroy()
        standIns.close()
        Screens.settle()
    }

    /** Three wallets funded with [lamports], in a selected group; the token's detail screen. */
    private fun open(vararg lamports: Long): Pair<MainActivity, List<String>> {
        // Clears what TokenRepository stores before anything reads it, so wallets and groups come
        // only from the steps below.
        TokenRepository(context).clear()
        standIns = StandIns.start(context)
        storeWallets(context, true)
        val repository = component(context).getHttpClient()
        // storeWallets with true and this seed wallet make up the group's wallets; lamports[i]
        // must have a value for each of them.
        repository.importSeedWallet("seed-1")
        repository.createGroup("Trio", repository.wallets.value.map { it.id })
        // Selecting the group makes Group Buy and Group Sell act on its wallets.
        repository.selectGroup(repository.groups.value.single().id)
        val wallets = repository.wallets.value.map { it.publicKey }
        wallets.forEachIndexed { i, wallet -> standIns.solana.fund(wallet, lamports[i]) }
        standIns.solana.fund(SolanaRpcStandIn.POOL, 100_000_000_000L)
        // The pool holds 100 SOL and 1,000,000,000,000 raw units (1,000,000 ALPHA at 6 decimals)
        // to trade against.
        standIns.solana.fundToken(SolanaRpcStandIn.POOL, mint, 1_000_000_000_000L, 6, "Alpha Token", "ALPHA")
        // At $0.50 and $150, one lamport buys 150 × 10⁻⁹ / 0.5 = 0.3 × 10⁻⁶ ALPHA, which is 0.3
        // raw unit.
        standIns.jupiter.prices.putAll(mapOf(mint to 0.5, "So11111111111111111111111111111111111111112" to 150.0))
        standIns.jupiter.tokens[mint] = Json.parseToJsonElement("""{"id":"$mint","name":"Alpha Token","symbol":"ALPHA","decimals":6,"mcap":500000}""").jsonObject
        standIns.supabase.insert("trending_tokens", """[{"mint":"$mint","interval":"24h","rank":1,"name":"Alpha Token","symbol":"ALPHA","price_usd":0.5}]""")
        val shown = Robolectric.buildActivity(MainActivity::class.java).setup().also { activity = it }.get()
        assertTrue(Screens.waitFor(shown, "ALPHA", 10000))
        assertTrue(Screens.click(shown, "ALPHA"))
        // $500K, the seeded mcap, marks the detail screen as loaded.
        assertTrue(Screens.waitFor(shown, "$500K", 5000))
        return shown to wallets
    }

    @Test
    fun aGroupBuysInProportionToItsBalancesAndSellsBack() {
        val (activity, wallets) = open(1_000_000_000L, 2_000_000_000L, 3_000_000_000L)
        assertTrue(Screens.click(activity, "Group Buy"))
        // The sheet shows the group's total, 1 + 2 + 3 SOL.
        assertTrue(Screens.waitFor(activity, "6.0000 SOL", 5000))
        // MAX offers 95% of the group's 6 SOL.
        assertTrue(Screens.click(activity, "MAX"))
        Screens.run(200)
        // The field holds the Double string of 6.0 × 0.95, so the expected text is built the same
        // way.
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).contains((6.0 * 0.95).toString()))
        // 1.2 SOL is split 0.2, 0.4 and 0.6 in proportion to 1, 2 and 3 SOL.
        assertTrue(Screens.type(activity, 0, "1.2"))
        Screens.run(200)
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).containsAll(listOf("0.2000 SOL", "0.4000 SOL", "0.6000 SOL")))
        assertTrue(Screens.click(activity, "Group Buy ALPHA"))
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "3/3 wallets succeeded", 20000))
        // Each wallet spent its share (to the lamport that the split's rounding leaves), the fees and
        // the new token account's rent, and holds the tokens its share was quoted (0.3 unit a lamport).
        val held = wallets.mapIndexed { i, wallet ->
            val spent = (i + 1) * 1_000_000_000L - standIns.solana.balance(wallet) - fees - SolanaRpcStandIn.RENT
            // Share i is (i + 1) × 200,000,000 lamports; the split may leave it one lamport short.
            assertTrue("$spent", spent in (i + 1) * 200_000_000L - 1..(i + 1) * 200_000_000L)
            // Integer arithmetic at 0.3 unit a lamport: 200,000,000 lamports give 60,000,000
            // units, which is 60 ALPHA.
            assertEquals(spent * 3 / 10, standIns.solana.tokenBalance(wallet, mint))
            spent * 3 / 10
        }

        // Group sell sells each wallet's holding back to SOL (1 unit gives 10/3 lamports).
        val before = wallets.map { standIns.solana.balance(it) }
        assertTrue(Screens.click(activity, "Done"))
        Screens.run(500)
        assertTrue(Screens.click(activity, "Group Sell"))
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "Sell ALPHA from the group", 5000))
        Screens.run(1000)
        assertTrue(Screens.click(activity, "Group Sell ALPHA"))
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "3/3 wallets succeeded", 20000))
        wallets.forEachIndexed { i, wallet ->
            assertEquals(0L, standIns.solana.tokenBalance(wallet, mint))
            // Each holding returns at 10/3 lamports a unit, so 60,000,000 units give 200,000,000
            // lamports, less one swap's fees; the expected balance charges no rent this time.
            assertEquals(before[i] + held[i] * 10 / 3 - fees, standIns.solana.balance(wallet))
        }
    }

    @Test
    fun aWalletTooPoorForItsShareAndFeesFailsWhileTheOthersBuy() {
        // The third wallet's 0.002 SOL pays its share but not the token account's rent as well.
        val (activity, wallets) = open(1_000_000_000L, 2_000_000_000L, 2_000_000L)
        assertTrue(Screens.click(activity, "Group Buy"))
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "3.0020 SOL", 5000))
        assertTrue(Screens.type(activity, 0, "1.2"))
        Screens.run(200)
        assertTrue(Screens.click(activity, "Group Buy ALPHA"))
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "2/3 wallets succeeded", 20000))
        val texts = Screens.texts(activity)
        // The text after the last Wallet 3 label holds that wallet's error.
        assertTrue(texts.toString(), texts[texts.lastIndexOf("Wallet 3") + 1].contains("custom program error: 0x1"))
        assertTrue(standIns.solana.tokenBalance(wallets[0], mint) > 0 && standIns.solana.tokenBalance(wallets[1], mint) > 0)
        // The failed wallet gained no tokens.
        assertEquals(0L, standIns.solana.tokenBalance(wallets[2], mint))
    }
}
