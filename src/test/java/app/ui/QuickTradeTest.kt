package app.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.provider.MediaStore
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.solana.wallet.Base58
import app.storage.TradeStorage
import app.swap.TradeExecutor
import app.swap.TradeSide
import app.wallet.PriceQuote
import app.wallet.TokenRepository
import app.wallet.ui3.component
import app.wallet.ui3.storeWallets
import com.sydario.wallet.MainActivity
import com.sydario.wallet.start.Screens
import com.sydario.wallet.start.StandIns
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import stubs.solana.SolanaRpcStandIn

/**
 * Quick trades on a token's detail screen (ALPHA, 6 decimals, $0.50; SOL $150), from the home tab
 * as a user reaches it, against the Jupiter and node stand-ins' pool.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class QuickTradeTest {
    /**
     * Every component, store and repository in the test is built from this one application
     * context.
     */
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIns: StandIns
    /**
     * open() adds each built activity here, so tearDown and the restart in the settings test can
     * destroy all of them.
     */
    private val activities = ArrayList<ActivityController<MainActivity>>()
    /**
     * The mint is a fixed 32-byte address Base58-encoded, so the price map, token metadata,
     * trending row and pool all use the same key.
     */
    private val mint = Base58.encode(ByteArray(32) { 7 })
    private lateinit var wallet: String

    @Before
    fun setUp() {
        TokenRepository(context).clear()
        standIns = StandIns.start(context)
        // storeWallets is called without a second wallet, so single() requires exactly one stored
        // wallet.
        wallet = storeWallets(context, false).single().publicKey
        // 1_000_000_000 lamports is 1 SOL, which covers the 0.25 SOL buy plus fees and rent but
        // not the later 5 SOL buy.
        standIns.solana.fund(wallet, 1_000_000_000L)
        standIns.solana.fund(SolanaRpcStandIn.POOL, 100_000_000_000L)
        // At 6 decimals, 1_000_000_000_000 base units is 1,000,000 ALPHA held by the pool that
        // fills the swaps.
        standIns.solana.fundToken(SolanaRpcStandIn.POOL, mint, 1_000_000_000_000L, 6, "Alpha Token", "ALPHA")
        standIns.jupiter.prices.putAll(mapOf(mint to 0.5, SOL to 150.0))
        // With an mcap of 500000, the detail screen shows "$500K", and open() waits for that text.
        standIns.jupiter.tokens[mint] = Json.parseToJsonElement("""{"id":"$mint","name":"Alpha Token","symbol":"ALPHA","decimals":6,"mcap":500000}""").jsonObject
        // This trending row puts ALPHA on the home tab, where open() finds it and clicks it.
        standIns.supabase.insert("trending_tokens", """[{"mint":"$mint","interval":"24h","rank":1,"name":"Alpha Token","symbol":"ALPHA","price_usd":0.5}]""")
    }

    @After
    fun tearDown() {
        activities.forEach { it.pause().stop().destroy() }
        standIns.close()
        Screens.settle()
    }

    /**
     * Reaches the detail screen the way a user does: wait up to 10 s for ALPHA on the home tab,
     * click it, then wait for the market cap text.
     */
    private fun open(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { activities.add(it) }.get()
        assertTrue(Screens.waitFor(activity, "ALPHA", 10000))
        assertTrue(Screens.click(activity, "ALPHA"))
        assertTrue(Screens.waitFor(activity, "$500K", 5000))
        return activity
    }

    /**
     * Polls done() up to 100 times, each round running the UI for 200 ms and sleeping 50 ms of
     * real time. Background work that does not run on the looper can finish during the sleep. On
     * timeout it fails with the current screen texts.
     */
    private fun waitUntil(activity: Activity, what: String, done: () -> Boolean) {
        for (i in 0 until 100) {
            if (done()) return
            Screens.run(200)
            Thread.sleep(50)
        }
        throw AssertionError("$what in ${Screens.texts(activity)}")
    }

    @Test
    fun aPresetBuyThenHalfTheHoldingSold() {
        val activity = open()
        assertTrue(Screens.click(activity, "Buy"))
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "0.25", 5000))
        assertTrue(Screens.click(activity, "0.25"))
        // 0.25 SOL at $150 is $37.50, and at $0.50 per ALPHA that is 75 ALPHA, or 75_000_000 base
        // units at 6 decimals.
        swipe(activity, "Swipe to buy ALPHA")
        // 0.25 SOL ($37.50) buys 75 ALPHA; Ultra's fee and priority fee, and the new token account's rent.
        waitUntil(activity, "75 ALPHA") { standIns.solana.tokenBalance(wallet, mint) == 75_000_000L }
        assertTrue(Screens.waitFor(activity, "Bought ALPHA", 5000))
        // Rent is charged here because the first buy creates the wallet's ALPHA token account. The
        // later sell pays no rent.
        assertEquals(1_000_000_000L - 250_000_000L - 5_000L - 100_000L - SolanaRpcStandIn.RENT, standIns.solana.balance(wallet))
        // The trade store is taken from the app's own component, so the test reads the same
        // instance the UI wrote to.
        val storage = component(context).provider11.get() as TradeStorage
        waitUntil(activity, "the trade") { storage.loadTrades(wallet).isNotEmpty() }
        // The ledger holds exactly one entry: a buy of 0.25 SOL.
        assertEquals(listOf("buy" to 0.25), storage.loadTrades(wallet).map { it.direction to it.amountSol })

        // A buy above the SOL balance is refused; the ledger stays as it is.
        assertTrue(Screens.type(activity, 0, "5"))
        swipe(activity, "Swipe to buy ALPHA")
        // The balance shown is still the one after the first buy, so the refused swipe moved no
        // SOL.
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "Balance: 0.7479 SOL", 5000))
        // The error is shown with its status prefix: one text starts with "400: " and names
        // insufficient funds.
        assertTrue(Screens.texts(activity).any { it.startsWith("400: ") && "Insufficient funds" in it })
        assertEquals(75_000_000L, standIns.solana.tokenBalance(wallet, mint))

        // The trades tab shows the holding. Half of it is sold for 0.125 SOL.
        assertTrue(Screens.click(activity, "Trades"))
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "75.0000 ALPHA", 5000))
        // The balance is read after the buy, so the sell check depends only on what the sell adds
        // and costs.
        val before = standIns.solana.balance(wallet)
        assertTrue(Screens.click(activity, "Sell"))
        assertTrue(Screens.waitFor(activity, "50%", 5000))
        assertTrue(Screens.click(activity, "50%"))
        swipe(activity, "Swipe to sell ALPHA")
        waitUntil(activity, "37.5 ALPHA") { standIns.solana.tokenBalance(wallet, mint) == 37_500_000L }
        assertTrue(Screens.waitFor(activity, "Sold ALPHA", 5000))
        // 37.5 ALPHA × $0.50 = $18.75, and $18.75 / $150 = 0.125 SOL, which is 125_000_000
        // lamports. Only the 5_000 fee and the 100_000 priority fee are taken, because the token
        // account already exists.
        assertEquals(before + 125_000_000L - 5_000L - 100_000L, standIns.solana.balance(wallet))
    }

    @Test
    fun theTradeSettingsShowOnTheBarAndAreKept() {
        // The variable is reassigned after the restart below.
        var activity = open()
        // Ultra at 20% slippage: no priority fee or tip chips. A chip opens the settings sheet.
        assertTrue(Screens.texts(activity).containsAll(listOf("Ultra", "20%")))
        assertTrue(Screens.click(activity, "Ultra"))
        assertTrue(Screens.waitFor(activity, "Trade Settings", 5000))
        // Each choice is stored, then shows on the bar as well as in the sheet.
        for (choice in listOf("Jito", "5%", "0.0005 SOL", "0.0001 SOL")) {
            assertTrue(choice, Screens.click(activity, choice))
            // Polls up to 30 rounds of 100 ms until the choice appears exactly twice, once on the
            // bar and once in the sheet.
            assertTrue(Screens.texts(activity).toString(), (0 until 30).any { Screens.run(100); Screens.texts(activity).count { it == choice } == 2 })
        }
        // USDC trades run on Ultra: its chip shows, with the USDC quick-buy amounts; the first becomes 5.
        assertTrue(Screens.click(activity, "USDC"))
        assertTrue(Screens.waitFor(activity, "QUICK BUY AMOUNTS (USDC)", 5000))
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).containsAll(listOf("Trades will use USDC via Jupiter Ultra", "250")))
        assertTrue(Screens.type(activity, 0, "5"))
        assertTrue(Screens.click(activity, "Done"))
        Screens.run(1000)

        // Started again: the bar and the buy sheet show what was stored, and the store keeps the rest.
        activities.forEach { it.pause().stop().destroy() }
        // Clearing the list lets the next open() build a new activity while the settings store
        // stays as it was.
        activities.clear()
        activity = open()
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).containsAll(listOf("USDC", "Ultra", "5%")))
        assertTrue(Screens.click(activity, "Buy"))
        assertTrue(Screens.waitFor(activity, "Amount (USDC)", 5000))
        assertTrue(Screens.texts(activity).toString(), Screens.texts(activity).containsAll(listOf("5", "25", "50", "100", "250")))
        val settings = TokenRepository(context)
        runBlocking {
            // 5% is stored as 500 basis points. The two SOL chips become the priority fee (0.0005)
            // and the tip (0.0001), in that order.
            assertEquals(listOf(PriceQuote.JITO, 500, 0.0005, 0.0001), listOf(settings.getExecutionMode(), settings.getSlippageBps(), settings.getPriorityFee(), settings.getJitoTip()))
        }
    }

    @Test
    fun thePositionsPnlCardIsSavedSharedAndPosted() {
        // Recorded: 0.5 SOL ($75) bought, 0.2 SOL ($30) sold; 150 ALPHA held ($75): +$30, 0.2 SOL, 40%.
        val executor = component(context).tradeExecutorProvider.get() as TradeExecutor
        // The trades are written straight through the executor before any screen opens, so the
        // Trades tab loads them on its first show.
        executor.recordTrade(wallet, mint, TradeSide.BUY, 0.5, 0.5, 150.0, "buy-1")
        executor.recordTrade(wallet, mint, TradeSide.SELL, 0.2, 0.5, 150.0, "sell-1")
        // 150_000_000 base units at 6 decimals is 150 ALPHA, worth $75 at $0.50.
        standIns.solana.fundToken(wallet, mint, 150_000_000L, 6, "Alpha Token", "ALPHA")
        val activity = open()
        assertTrue(Screens.click(activity, "Trades"))
        assertTrue(Screens.waitFor(activity, "PnL card", 5000))
        assertTrue(Screens.waitFor(activity, "150.0000 ALPHA", 5000))
        assertTrue(Screens.click(activity, "PnL card"))
        assertTrue(Screens.waitFor(activity, "+0.2 SOL", 5000))
        val texts = Screens.texts(activity)
        // PnL is sold $30 + held $75 − bought $75 = +$30. That is $30 / $150 = 0.2 SOL, and $30 /
        // $75 = 40% of the cost.
        assertTrue(texts.toString(), texts.containsAll(listOf("$30.00 · +40%", "Bought 0.5000 SOL ($75.00)", "Sold 0.2000 SOL ($30.00)", "Held $75.00")))

        // Save draws the card into the gallery (MediaStore) as sydario_pnl_ALPHA.
        drawWindows(activity)
        assertTrue(Screens.click(activity, "Save"))
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "Saved to gallery", 5000))
        // single() requires Save to have made exactly one insert into the content resolver.
        val saved = Shadows.shadowOf(context.contentResolver).insertStatements.single()
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, saved.uri)
        assertEquals("sydario_pnl_ALPHA", saved.contentValues.getAsString(MediaStore.Images.Media.DISPLAY_NAME))
        // Share hands the summary to a share intent; Post opens it on X.
        assertTrue(Screens.click(activity, "Share"))
        // The started activity is a chooser, and the send intent is read from its EXTRA_INTENT.
        val share = Shadows.shadowOf(context).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND to "ALPHA +0.2 SOL (\$30.00, +40%)", share.action to share.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(Screens.click(activity, "Post"))
        // The link carries the summary URL-encoded: spaces become %20 and the plus sign becomes
        // %2B.
        assertTrue(Shadows.shadowOf(context).nextStartedActivity.dataString!!.startsWith("https://twitter.com/intent/tweet?text=ALPHA%20%2B0.2%20SOL"))
    }

    /** Draws every window once, so that the card's graphics layer records what it shows. */
    private fun drawWindows(activity: Activity) {
        // Root views are collected from every registered window as well as the activity's decor
        // view, so a card shown in a separate window also gets drawn.
        val windows = android.view.WindowManagerGlobal.getInstance()
        for (view in windows.viewRootNames.mapNotNull { windows.getRootView(it) } + activity.window.decorView) {
            // Each side is clamped to at least 1, because Bitmap.createBitmap rejects zero sizes
            // for views that are not yet laid out.
            view.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), android.graphics.Bitmap.Config.ARGB_8888)))
        }
        Screens.run(100)
    }

    /** Swipes the slider that shows [label] from its start to its end. */
    private fun swipe(activity: Activity, label: String) {
        val (view, node) = find(activity, label)
        // Only the node's vertical centre is used; the horizontal path is taken from the root
        // view's width.
        val bounds = node.boundsInRoot
        val y = bounds.center.y
        val start = SystemClock.uptimeMillis()
        fun send(action: Int, x: Float, t: Long) {
            // Every event shares the down time start, and its event time is start plus t, so the
            // gesture looks like one continuous drag.
            val event = MotionEvent.obtain(start, start + t, action, x, y, 0)
            view.dispatchTouchEvent(event)
            event.recycle()
            Screens.run(50)
        }
        send(MotionEvent.ACTION_DOWN, 20f, 0)
        // Ten moves step evenly from x = 20 to width − 20. With a width of 1080, each step is 104
        // px, so the moves land at 124, 228, … 1060, 20 ms apart.
        for (i in 1..10) send(MotionEvent.ACTION_MOVE, 20f + i * (view.width - 40f) / 10, i * 20L)
        send(MotionEvent.ACTION_UP, view.width - 20f, 240)
        // Running the UI for 1 s after the release lets the slider's action start before the
        // caller begins polling.
        Screens.run(1000)
    }

    /**
     * Returns the Compose root view and the first semantics node whose text list contains an exact
     * match for text. Roots are searched in order: the decor view's tree first, then every other
     * window.
     */
    private fun find(activity: Activity, text: String): Pair<View, SemanticsNode> {
        val roots = ArrayList<View>()
        fun collect(view: View) {
            // The search stops descending at a Compose root, because that root's content is
            // searched through semantics, not through child views.
            if (view is ViewRootForTest) roots.add(view) else if (view is android.view.ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(activity.window.decorView)
        android.view.WindowManagerGlobal.getInstance().viewRootNames.forEach { name -> android.view.WindowManagerGlobal.getInstance().getRootView(name)?.let { collect(it) } }
        for (root in roots) {
            fun walk(node: SemanticsNode): SemanticsNode? =
                if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node else node.children.firstNotNullOfOrNull { walk(it) }
            walk((root as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode)?.let { return root to it }
        }
        throw AssertionError("$text in ${Screens.texts(activity)}")
    }

    private companion object {
        const val SOL = "So11111111111111111111111111111111111111112"
    }
}
