package app.feed.ui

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

/** The feed tab as a user tries it, with events in the Supabase stand-in's feed_events. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FeedScreenTest {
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
    fun eventsShowNewestFirstArriveLiveFilterAndOpenTheirToken() {
        storeWallets(ApplicationProvider.getApplicationContext(), second = false)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.run(3000)
        assertTrue(Screens.click(activity, "Feed"))
        assertTrue(Screens.waitFor(activity, "No events yet", 5000))

        // Added and announced on feed-updates while the tab shows: newest first, with their texts.
        for (i in 0 until 50) {
            // Polls at most 50 times, 100 ms of UI time plus a 50 ms sleep each; if the join never
            // happens the loop just ends and the waitFor below fails instead.
            if (standIns.supabase.joined("feed-updates")) break
            Screens.run(100)
            Thread.sleep(50)
        }
        // Alpha's updated_at is a minute older than Bravo's, so newest first puts Bravo above
        // Alpha.
        val now = Instant.now()
        standIns.supabase.insert("feed_events", """[
            {"id":1,"type":"profile","token_address":"alphaMint","chain_id":"solana","name":"Alpha Token","description":"Alpha is live","updated_at":"${now.minusSeconds(60)}"},
            {"id":2,"type":"boost","token_address":"bravoMint","chain_id":"solana","name":"Bravo Token","total_amount":500,"updated_at":"$now"}]""")
        assertTrue(Screens.waitFor(activity, "Alpha Token", 5000))
        var texts = Screens.texts(activity)
        // indexOf gives -1 for a missing text, so the range check fails both when Bravo is absent
        // and when it comes after Alpha.
        assertTrue(texts.toString(), texts.indexOf("Bravo Token") in 0 until texts.indexOf("Alpha Token"))
        // "Total 500" is the boost event's total_amount as shown on the screen.
        assertTrue(texts.containsAll(listOf("Alpha is live", "Total 500")))

        // A filter narrows the list.
        assertTrue(Screens.click(activity, "Boosts"))
        Screens.run(500)
        texts = Screens.texts(activity)
        assertTrue(texts.contains("Bravo Token") && !texts.contains("Alpha Token"))
        assertTrue(Screens.click(activity, "All"))
        assertTrue(Screens.waitFor(activity, "Alpha Token", 2000))

        // An event about a token opens its detail route.
        assertTrue(Screens.click(activity, "Alpha Token"))
        Screens.run(1000)
        // Bravo no longer showing is what tells that the list gave way to the token's route.
        assertFalse(Screens.texts(activity).contains("Bravo Token"))
    }
}
