/*
 * Drives MainActivity under Robolectric from the home tab's trending row to the token detail
 * screen, with StandIns serving the trending table, Jupiter token data and prices, and the node's
 * accounts. setUp starts the servers, stores one wallet and inserts the ALPHA row. open launches
 * an activity, waits for a symbol and taps it, and each test seeds what its screen reads before
 * calling it. Activity controllers are kept in a list so tearDown can destroy them before the
 * servers close and Screens settles. The tests cover a full detail screen with polling, copy and
 * favourites, an unknown mint's empty state, and a limit order placed from the buy sheet.
 */
package app.token.detail

import android.app.Application
import android.content.ClipboardManager
import androidx.test.core.app.ApplicationProvider
import app.solana.wallet.Base58
import app.wallet.ui3.storeWallets
import com.sydario.wallet.MainActivity
import com.sydario.wallet.start.Screens
import com.sydario.wallet.start.StandIns
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The token detail screen through MainActivity, opened from the home tab, on the stand-ins. */
@RunWith(RobolectricTestRunner::class)
class TokenDetailTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIns: StandIns
    private val activities = ArrayList<ActivityController<MainActivity>>()
    /**
     * A 32-byte key of sevens, Base58-encoded, used as the mint in every table and server so that
     * the row tapped and the data loaded match.
     */
    private val mint = Base58.encode(ByteArray(32) { 7 })
    private lateinit var wallet: String

    @Before
    fun setUp() {
        standIns = StandIns.start(context)
        // single() throws unless exactly one wallet was stored, so the address read here is the
        // one the screen trades from.
        wallet = storeWallets(context, false).single().publicKey
        // Rank 1 in the 24h interval puts ALPHA on the home tab's default list, which open waits
        // for.
        standIns.supabase.insert("trending_tokens", """[{"mint":"$mint","interval":"24h","rank":1,"name":"Alpha Token","symbol":"ALPHA","price_usd":0.5,"change_pct":12.0}]""")
    }

    @After
    fun tearDown() {
        // Screens are destroyed before the servers close, so no collector of theirs outlives the
        // test.
        activities.forEach { it.pause().stop().destroy() }
        standIns.close()
        Screens.settle()
    }

    /** The home tab, then the token's row. */
    private fun open(symbol: String): MainActivity {
        // setup() takes the activity through create, start and resume; keeping its controller lets
        // tearDown destroy it.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { activities.add(it) }.get()
        // Waits up to 10 s; on failure the message lists the texts on screen.
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, symbol, 10000))
        assertTrue(Screens.click(activity, symbol))
        Screens.run(3000)
        return activity
    }

    @Test
    fun aKnownTokenShowsItsDetailsFollowsItsPriceAndIsKeptAsAFavourite() {
        standIns.jupiter.tokens[mint] = Json.parseToJsonElement("""{"id":"$mint","name":"Alpha Token","symbol":"ALPHA","mcap":500000,"liquidity":80000,
            "holderCount":3,"totalSupply":1000000,"circSupply":1000000,"website":"https://alpha.example","twitter":"https://x.com/alpha","launchpad":"pump",
            "audit":{"mintAuthorityDisabled":true,"freezeAuthorityDisabled":false,"topHoldersPercentage":42.5},
            "stats1h":{"priceChange":1.5,"buyVolume":1200,"sellVolume":800,"numBuys":12,"numSells":8,"numTraders":9},
            "stats24h":{"priceChange":12.0,"buyVolume":56000,"sellVolume":44000,"numBuys":340,"numSells":210,"numTraders":150}}""").jsonObject
        standIns.jupiter.prices[mint] = 0.5
        // Three holders' token accounts on the node: half, three tenths and a fifth of the supply.
        val owners = (1..3).map { n -> Base58.encode(ByteArray(32) { n.toByte() }) }
        // Holders of 500,000, 300,000 and 200,000 tokens, each times 1,000,000 for raw units at 6
        // decimals, over the 1,000,000 supply read 50.00%, 30.00% and 20.00%.
        owners.zip(listOf(500_000L, 300_000L, 200_000L)).forEach { (owner, tokens) -> standIns.solana.fundToken(owner, mint, tokens * 1_000_000, 6, "Alpha Token", "ALPHA") }
        standIns.supabase.insert("token_summaries", """{"mint":"$mint","token_summary":"A community token.","news_summary":"Listed this week."}""")

        val activity = open("ALPHA")
        // The first holder's 50.00% appearing marks the holder list as loaded, so the texts read
        // next are complete.
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "50.00%", 5000))
        var texts = Screens.texts(activity)
        // Each expected text traces to the seed: price 0.5 at six decimals, the 24h change, buys,
        // sells and traders, buy volume 56000 as $56K, mcap and liquidity, the top-holders share,
        // one audit flag true and one false, the two summaries, the link labels, and launchpad
        // pump upper-cased.
        for (shown in listOf("Alpha Token", "$0.500000", "+12.0%", "340", "210", "150", "$56K", "$500K", "$80K", "42.50%", "Disabled", "Enabled",
                "30.00%", "20.00%", "A community token.", "Listed this week.", "Website", "X", "Solscan", "PUMP")) assertTrue("$shown in $texts", shown in texts)
        // Holder addresses appear shortened to their first six characters, "..." and their last
        // four.
        assertTrue(texts.toString(), owners.all { it.take(6) + "..." + it.takeLast(4) in texts })
        // The stats of another interval.
        assertTrue(Screens.click(activity, "1h"))
        Screens.run(300)
        texts = Screens.texts(activity)
        // The 1h stats (12 buys, 8 sells, 9 traders, buy volume 1200 as $1K) replace the 24h ones,
        // so 340 must be gone.
        assertTrue(texts.toString(), texts.containsAll(listOf("12", "8", "9", "$1K")) && "340" !in texts)

        // The trades tab: the wallet's holding and its recorded trades.
        assertTrue(Screens.click(activity, "Trades"))
        // The wallet holds no ALPHA, so its holding reads 0 ALPHA.
        assertTrue(Screens.waitFor(activity, "0 ALPHA", 5000))
        assertTrue(Screens.click(activity, "Overview"))

        // The price poll (every 5 s) shows a new price, and the market cap at it.
        standIns.jupiter.prices[mint] = 0.75
        // 5.5 s covers one 5 s poll interval after the price change.
        Screens.run(5500)
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "$0.750000", 5000))
        // The market cap follows the polled price: 0.75 × the 1,000,000 supply is $750K.
        assertTrue(Screens.texts(activity).contains("$750K"))

        // Copy puts the mint on the clipboard.
        assertTrue(Screens.click(activity, "Copy"))
        val clipboard = context.getSystemService(ClipboardManager::class.java)!!
        assertEquals(mint, clipboard.primaryClip!!.getItemAt(0).text.toString())

        // A favourite, then Back: the home tab lists it among the favourites.
        assertTrue(Screens.click(activity, "Toggle favourite"))
        Screens.run(500)
        assertTrue(Screens.click(activity, "Back"))
        assertTrue(Screens.waitFor(activity, "Favourites", 5000))
        // Top holders being gone shows the detail screen has closed.
        assertFalse(Screens.texts(activity).contains("Top holders"))
        assertTrue(Screens.click(activity, "Favourites"))
        // The favourites list shows the latest price, 0.75, at four decimals.
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "$0.7500", 5000))
    }

    @Test
    fun aMintThatNoServerKnowsShowsTheEmptyState() {
        // MintZ has no Jupiter token, price or node account, so only its trending row exists.
        standIns.supabase.insert("trending_tokens", """{"mint":"MintZ","interval":"24h","rank":2,"name":"Zulu","symbol":"ZZZ","price_usd":1.0}""")
        val activity = open("ZZZ")
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "Unknown token", 5000))
        val texts = Screens.texts(activity)
        // Each section falls back to its empty text: the dash for missing values, no stats, no
        // holders.
        assertTrue(texts.toString(), texts.containsAll(listOf("—", "No trading stats", "No holders found")))
    }

    @Test
    fun aLimitOrderIsPlacedFromTheBuySheet() {
        // decimals, mcap and totalSupply are what the limit order's price is built from.
        standIns.jupiter.tokens[mint] = Json.parseToJsonElement("""{"id":"$mint","name":"Alpha Token","symbol":"ALPHA","decimals":6,"mcap":500000,"totalSupply":1000000}""").jsonObject
        standIns.jupiter.prices[mint] = 0.5
        standIns.jupiter.prices["So11111111111111111111111111111111111111112"] = 150.0
        // One raw unit held by another owner gives the node an account for the mint with its 6
        // decimals.
        standIns.solana.fundToken(Base58.encode(ByteArray(32) { 9 }), mint, 1L, 6, "Alpha Token", "ALPHA")
        // One SOL, 1,000,000,000 lamports, to pay the 0.2 SOL order and its fee.
        standIns.solana.fund(wallet, 1_000_000_000L)
        val activity = open("ALPHA")
        // $500K, the seeded mcap, shows the detail screen has loaded.
        assertTrue(Screens.waitFor(activity, "$500K", 5000))
        assertTrue(Screens.click(activity, "Buy"))
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "Limit", 5000))
        // The limit tab reads the SOL price that the order needs.
        assertTrue(Screens.click(activity, "Limit"))
        Screens.run(1000)
        // 0.2 SOL at a market cap of $500,000 over the 1,000,000 supply, for an hour.
        assertTrue(Screens.type(activity, 0, "500000"))
        assertTrue(Screens.type(activity, 1, "0.2"))
        assertTrue(Screens.click(activity, "1h"))
        assertTrue(Screens.click(activity, "Place order"))
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "Order created!", 10000))
        // 1,000,000,000 − 200,000,000 for the order − 5,000 fee leaves 799,995,000 lamports.
        assertEquals(1_000_000_000L - 200_000_000L - 5_000L, standIns.solana.balance(wallet))
    }
}
