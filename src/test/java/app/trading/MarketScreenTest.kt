/*
 * Runs MainActivity's home tab under Robolectric against trending rows inserted into the Supabase
 * table, checking rank and price ordering, time-frame switching, a realtime insert, favourites
 * that survive a restart and the empty state. setUp seeds four rows, three in 24h and one in 1h.
 * The rank-2 row is inserted before rank 1, so the order shown must come from rank. start builds
 * an activity, records its controller for tearDown and waits for AAA, the 24h rank-1 symbol,
 * before a test reads the screen.
 */
package app.trading

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.wallet.ui3.storeWallets
import com.sydario.wallet.MainActivity
import com.sydario.wallet.start.Screens
import com.sydario.wallet.start.StandIns
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController

/** The home tab through MainActivity, with its lists in the Supabase stand-in's tables. */
@RunWith(RobolectricTestRunner::class)
class MarketScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIns: StandIns
    private val activities = ArrayList<ActivityController<MainActivity>>()

    @Before
    fun setUp() {
        standIns = StandIns.start(context)
        storeWallets(context, false)
        // MintE's 0.00012 price exercises the under-a-cent format; MintC is the only 1h row.
        standIns.supabase.insert("trending_tokens", """[
            {"mint":"MintB","interval":"24h","rank":2,"name":"Bravo","symbol":"BBB","price_usd":2.5,"change_pct":-4.2},
            {"mint":"MintA","interval":"24h","rank":1,"name":"Alpha","symbol":"AAA","price_usd":0.5,"change_pct":12.0},
            {"mint":"MintC","interval":"1h","rank":1,"name":"Charlie","symbol":"CCC","price_usd":3.0,"change_pct":1.0},
            {"mint":"MintE","interval":"24h","rank":3,"name":"Echo","symbol":"EEE","price_usd":0.00012,"change_pct":0.0}]""")
    }

    @After
    fun tearDown() {
        // The screens go first, so that nothing of theirs (a collector of the market's flows) is
        // left to schedule frames for the next test.
        activities.forEach { it.pause().stop().destroy() }
        standIns.close()
        Screens.settle()
    }

    private fun start(): MainActivity {
        // Records the controller so tearDown can destroy it; setup() leaves the activity resumed.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().also { activities.add(it) }.get()
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "AAA", 10000))
        return activity
    }

    @Test
    fun rankedListsShowByTimeFrameAndFollowTheRealtimeChannel() {
        val activity = start()
        val texts = Screens.texts(activity)
        // Rank order, with each row's price (under a cent: its zeros counted, 0.00012 as 0.0₃12) and 24h change.
        assertTrue(texts.toString(), texts.indexOf("AAA") < texts.indexOf("BBB"))
        assertTrue(texts.toString(), texts.containsAll(listOf("$0.5000", "+12.0%", "$2.50", "-4.2%", "$0.0₃12")))
        // CCC is in the 1h interval only, so the default 24h list omits it.
        assertFalse(texts.toString(), texts.contains("CCC"))
        // Sorted by price, highest first.
        assertTrue(Screens.click(activity, "Sort: Rank"))
        Screens.run(500)
        assertTrue(Screens.click(activity, "Price"))
        Screens.run(500)
        // By price BBB at 2.50 leads AAA at 0.50, the reverse of rank.
        Screens.texts(activity).let { assertTrue(it.toString(), it.indexOf("BBB") < it.indexOf("AAA")) }

        assertTrue(Screens.click(activity, "1h"))
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "CCC", 5000))
        // The 1h list holds only CCC, so AAA must be gone.
        assertFalse(Screens.texts(activity).contains("AAA"))

        assertTrue(Screens.click(activity, "24h"))
        assertTrue(Screens.waitFor(activity, "AAA", 5000))
        // Waits up to 50 × 200 ms for the app to join market-updates; an insert sent before the
        // join would not reach the screen.
        for (i in 0 until 50) if (!standIns.supabase.joined("market-updates")) Screens.run(200)
        standIns.supabase.insert("trending_tokens", """{"mint":"MintD","interval":"24h","rank":3,"name":"Delta","symbol":"DDD","price_usd":1.0}""")
        // DDD appears without a manual refresh, carried by the channel.
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "DDD", 5000))
    }

    @Test
    fun aFavouriteIsListedWithItsPriceAfterARestart() {
        // The Jupiter price 0.75 and change 5.0 differ from the trending row's 0.5 and 12.0, so
        // the favourites list must show data fetched for the favourite.
        standIns.jupiter.tokens["MintA"] = Json.parseToJsonElement("""{"id":"MintA","name":"Alpha","symbol":"AAA","stats24h":{"priceChange":5.0}}""").jsonObject
        standIns.jupiter.prices["MintA"] = 0.75
        val first = start()
        assertTrue(Screens.click(first, "Add AAA to favourites"))
        Screens.run(500)
        // removeAt drops the first controller from the list so tearDown does not destroy it a
        // second time.
        activities.removeAt(0).pause().stop().destroy()
        val activity = start()
        // The second activity already sees AAA as a favourite, so the toggle was stored across the
        // restart.
        assertTrue(Screens.enabled(activity, "Remove AAA from favourites"))
        assertTrue(Screens.click(activity, "Favourites"))
        assertTrue(Screens.waitFor(activity, "$0.7500", 5000))
        val texts = Screens.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("AAA", "+5.0%")))
        // Only the favourite is listed; BBB was never added.
        assertFalse(texts.toString(), texts.contains("BBB"))
    }

    @Test
    fun anEmptyListShowsTheEmptyStateAndATapOpensTheToken() {
        val activity = start()
        // No rows are seeded for Stocks, so its list is empty.
        assertTrue(Screens.click(activity, "Stocks"))
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "No tokens here yet", 5000))
        assertTrue(Screens.click(activity, "Trending"))
        assertTrue(Screens.waitFor(activity, "BBB", 5000))
        assertTrue(Screens.click(activity, "BBB"))
        Screens.run(1000)
        // BBB being gone means the tap replaced the list with the token's screen.
        assertFalse(Screens.texts(activity).toString(), Screens.texts(activity).contains("BBB"))
    }
}
