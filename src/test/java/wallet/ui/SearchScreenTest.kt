/*
 * Drives MainActivity under Robolectric to check the search tab against the token listings held by
 * standIns.jupiter, and the recent-searches list kept in shared preferences. setUp starts
 * StandIns, stores wallets and registers two tokens under their ids. Each test opens the tab
 * through searchTab, which sets the controller that tearDown later pauses, stops and destroys.
 * Screens helpers click, type, read the visible texts and wait for a text to appear within a time
 * limit.
 */
package wallet.ui

import android.app.Application
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.wallet.ui3.storeWallets
import com.sydario.wallet.MainActivity
import com.sydario.wallet.start.Screens
import com.sydario.wallet.start.StandIns
import com.sydario.wallet.ui.screen.search.RecentSearch
import com.sydario.wallet.ui.screen.search.RecentSearchStore
import kotlinx.serialization.builtins.ListSerializer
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

/** The search tab through MainActivity, with the tokens in the Jupiter stand-in's listings. */
@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {
    private val context = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var standIns: StandIns
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        standIns = StandIns.start(context)
        storeWallets(context, false)
        // Each token JSON is parsed and stored under its id. toString on a JSON string element
        // keeps the quotes, so trim('"') strips them to give the keys MintOne and MintTwo.
        for (token in listOf(
            """{"id":"MintOne","name":"Sample One","symbol":"ONE","usdPrice":0.0123,"mcap":1200000,"stats24h":{"priceChange":18.4}}""",
            """{"id":"MintTwo","name":"Sample Two","symbol":"TWO","usdPrice":1.87,"mcap":8400000,"stats24h":{"priceChange":-3.1}}""",
        )) Json.parseToJsonElement(token).jsonObject.let { standIns.jupiter.tokens[it["id"].toString().trim('"')] = it }
    }

    @After
    fun tearDown() {
        // Each test must have called searchTab first, since controller is lateinit and is set only
        // there.
        controller.pause().stop().destroy()
        standIns.close()
        Screens.settle()
    }

    private fun searchTab(): MainActivity {
        // setup() takes the activity through create, start and resume before the Search tab is
        // clicked.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        Screens.run(2000)
        assertTrue(Screens.click(activity, "Search"))
        Screens.run(500)
        return activity
    }

    @Test
    fun aResultOpensItsTokenAndTopsTheTenRecents() {
        // Ten earlier searches, newest first.
        val older = (0 until 10).map { RecentSearch("Old$it", "Old token $it", "OLD$it", "") }
        // Preloads ten recents under the prefs name and key that RecentSearchStore reads, encoded
        // with its own Json, so the tab opens with history.
        context.getSharedPreferences("search_recents", Context.MODE_PRIVATE).edit()
            .putString("recent_searches", RecentSearchStore.json.encodeToString(ListSerializer(RecentSearch.serializer()), older)).apply()
        val activity = searchTab()
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "OLD0", 2000))

        assertTrue(Screens.type(activity, 0, "one"))
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "Sample One", 5000))
        val texts = Screens.texts(activity)
        // Market cap 1200000 must show as MC $1.2M and change 18.4 with a plus sign. The query
        // "one" doesn't match Sample Two, so TWO must be absent.
        assertTrue(texts.toString(), texts.containsAll(listOf("ONE", "$0.0123", "MC $1.2M", "+18.4%")))
        assertFalse(texts.contains("TWO"))

        // The token's detail screen replaces the search tab.
        assertTrue(Screens.click(activity, "Sample One"))
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "Overview", 5000))
        // The typed query no longer being visible shows the detail screen took the tab's place.
        assertFalse(Screens.texts(activity).contains("one"))
        val recents = RecentSearchStore.loadRecentSearches(context)
        // Opening a result puts it first and keeps ten entries: the new one plus the nine newest
        // old ones, so Old9 drops out.
        assertEquals(listOf(RecentSearch("MintOne", "Sample One", "ONE", "")) + older.take(9), recents)

        // Back on the tab, a cleared query shows the recents with the new one on top.
        activity.onBackPressedDispatcher.onBackPressed()
        Screens.run(1000)
        assertTrue(Screens.click(activity, "Clear search"))
        assertTrue(Screens.waitFor(activity, "Recent searches", 2000))
        // Checks the order ONE, then Sample One, then OLD0. A missing ONE gives indexOf -1, which
        // fails the range 0 until.
        Screens.texts(activity).let { assertTrue(it.toString(), it.indexOf("ONE") in 0 until it.indexOf("Sample One") && it.indexOf("Sample One") < it.indexOf("OLD0")) }

        // Clear empties the recents both on screen and in storage, leaving the placeholder hint.
        assertTrue(Screens.click(activity, "Clear"))
        assertTrue(Screens.waitFor(activity, "Search tokens by name, symbol or address", 2000))
        assertFalse(Screens.texts(activity).contains("OLD0"))
        assertTrue(RecentSearchStore.loadRecentSearches(context).isEmpty())
    }

    @Test
    fun aQueryWithNoMatchShowsTheEmptyStateAndPasteSearchesByMint() {
        val activity = searchTab()
        assertTrue(Screens.type(activity, 0, "zzz"))
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "No tokens found", 5000))

        assertTrue(Screens.click(activity, "Clear search"))
        Screens.run(500)
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(ClipData.newPlainText("mint", " MintTwo "))
        assertTrue(Screens.click(activity, "Paste"))
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "Sample Two", 5000))
        // The result shows the mint id itself, price 1.87 and the negative change with its minus
        // sign.
        assertTrue(Screens.texts(activity).containsAll(listOf("MintTwo", "$1.87", "-3.1%")))
    }
}
