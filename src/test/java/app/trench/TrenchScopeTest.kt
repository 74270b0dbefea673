package app.trench

import androidx.test.core.app.ApplicationProvider
import app.wallet.ui3.storeWallets
import com.sydario.wallet.MainActivity
import com.sydario.wallet.start.Screens
import com.sydario.wallet.start.StandIns
import java.time.Instant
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
 * The trenchscope tab as a user tries it, with pairs in the Supabase stand-in's new_pairs and
 * events pushed through the PumpPortal stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TrenchScopeTest {
    private lateinit var standIns: StandIns

    @Before
    fun setUp() {
        standIns = StandIns.start(ApplicationProvider.getApplicationContext())
        standIns.jupiter.prices["So11111111111111111111111111111111111111112"] = 150.0
    }

    @After
    fun tearDown() {
        Screens.settle()
        standIns.close()
    }

    @Test
    fun pairsShowLiveOnTheirPagesAndAKeptFilterNarrowsThem() {
        storeWallets(ApplicationProvider.getApplicationContext(), second = false)
        val now = Instant.now()
        standIns.supabase.insert("new_pairs", listOf(
            pair("alpha", "Alpha Pair", 100, 5, now),
            pair("beta", "Beta Pair", 20, 40, now.minusSeconds(60)),
            pair("sus", "Sus Pair", 60, 5, now.minusSeconds(120), """"is_sus":true"""),
            pair("gamma", "Gamma Pair", 300, 100, now.minusSeconds(180), """"graduated_at":"$now""""),
        ).joinToString(",", "[", "]"))
        var controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        var activity = controller.get()
        Screens.run(3000)
        assertTrue(Screens.click(activity, "TrenchScope"))
        assertTrue(Screens.waitFor(activity, "Alpha Pair", 5000))
        var texts = Screens.texts(activity)
        // New: the pairs not graduated, suspicious ones hidden; market caps in USD at $150 per SOL.
        assertTrue(texts.toString(), texts.containsAll(listOf("Beta Pair", "MC $15.0K", "MC $3.0K")))
        assertFalse(texts.contains("Sus Pair") || texts.contains("Gamma Pair"))

        // A created token arrives at the top of the new page; its migration moves it to graduated.
        waitUntil { standIns.pumpPortal.subscribed("subscribeNewToken") && standIns.pumpPortal.subscribed("subscribeMigration") }
        standIns.pumpPortal.push("""{"txType":"create","mint":"delta","name":"Delta Pair","symbol":"DELTA","marketCapSol":30,"vSolInBondingCurve":40}""")
        assertTrue(Screens.waitFor(activity, "Delta Pair", 5000))
        texts = Screens.texts(activity)
        assertTrue(texts.toString(), texts.indexOf("Delta Pair") < texts.indexOf("Alpha Pair"))
        standIns.pumpPortal.push("""{"txType":"migration","mint":"delta"}""")
        Screens.run(1000)
        assertFalse(Screens.texts(activity).contains("Delta Pair"))
        assertTrue(Screens.click(activity, "Graduated"))
        assertTrue(Screens.waitFor(activity, "Delta Pair", 3000))
        assertTrue(Screens.texts(activity).contains("Gamma Pair"))
        assertTrue(Screens.click(activity, "Graduating"))
        assertTrue(Screens.waitFor(activity, "Beta Pair", 3000))
        assertFalse(Screens.texts(activity).contains("Alpha Pair"))

        // The socket drops: the app reconnects by itself and the next pair still arrives.
        standIns.pumpPortal.drop()
        waitUntil { !standIns.pumpPortal.subscribed("subscribeNewToken") }
        waitUntil { standIns.pumpPortal.subscribed("subscribeNewToken") }
        assertTrue(Screens.click(activity, "New"))
        standIns.pumpPortal.push("""{"txType":"create","mint":"echo","name":"Echo Pair","symbol":"ECHO","marketCapSol":90}""")
        assertTrue(Screens.waitFor(activity, "Echo Pair", 5000))

        // A minimum market cap hides the small pairs; the suspicious one shows once allowed.
        assertTrue(Screens.click(activity, "Filters"))
        Screens.run(1000)
        // The max age slides from an hour to half of one, which all the pairs are younger than.
        assertTrue(Screens.slide(activity, 0, 1800f))
        assertTrue(Screens.texts(activity).toString(), Screens.waitFor(activity, "30m", 1000))
        assertTrue(Screens.type(activity, 0, "50"))
        Screens.run(500)
        assertTrue(Screens.toggle(activity, "Hide suspicious"))
        Screens.run(1000)
        texts = Screens.texts(activity)
        assertTrue(texts.toString(), texts.containsAll(listOf("Alpha Pair", "Echo Pair", "Sus Pair")))
        assertFalse(texts.contains("Beta Pair"))

        // The filter is kept after a restart; reset shows the pairs again.
        controller.pause().stop().destroy()
        Screens.run(500)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        Screens.run(3000)
        assertTrue(Screens.click(activity, "TrenchScope"))
        assertTrue(Screens.waitFor(activity, "Sus Pair", 5000))
        assertFalse(Screens.texts(activity).contains("Beta Pair"))
        assertTrue(Screens.click(activity, "Filters"))
        Screens.run(1000)
        assertTrue(Screens.type(activity, 0, "100000"))
        assertTrue(Screens.waitFor(activity, "No new pairs yet", 3000))
        assertTrue(Screens.click(activity, "Reset filters"))
        assertTrue(Screens.waitFor(activity, "Beta Pair", 3000))
        assertFalse(Screens.texts(activity).contains("Sus Pair"))

        // A pair added to new_pairs is announced on trenchscope-updates, and the list reloads.
        standIns.supabase.insert("new_pairs", pair("foxtrot", "Foxtrot Pair", 70, 5, Instant.now()))
        assertTrue(Screens.waitFor(activity, "Foxtrot Pair", 5000))

        // Tapping a pair opens its detail route.
        assertTrue(Screens.click(activity, "Alpha Pair"))
        Screens.run(1000)
        assertFalse(Screens.texts(activity).contains("Beta Pair"))
    }

    private fun pair(mint: String, name: String, mcapSol: Int, bondingPct: Int, createdAt: Instant, extra: String = """"is_sus":false"""): String =
        """{"mint":"$mint","name":"$name","symbol":"${name.take(4).uppercase()}","mcap":$mcapSol,"bonding_curve_pct":$bondingPct,"created_at":"$createdAt",$extra}"""

    private fun waitUntil(condition: () -> Boolean) {
        for (i in 0 until 100) {
            if (condition()) return
            Screens.run(100)
            Thread.sleep(50)
        }
        assertTrue(condition())
    }
}
