/*
 * Checks TrenchFilter's bounds and page predicates on PumpToken values built in memory, and
 * FeedRepository's handling of raw socket messages, with no screen involved. token fills only what
 * a case needs: every other optional value stays null, the pool is pump, and createdAt is now, so
 * the default age bound passes.
 */
package app.trench

import androidx.test.core.app.ApplicationProvider
import app.supabase.SupabaseHolder
import app.trade.model.PumpToken
import app.wallet.FeedRepository
import app.wallet.TokenRepository
import app.wallet.handleEvent
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules that the trenchscope pages rest on: the filters' missing values, the pages, the socket's events. */
@RunWith(RobolectricTestRunner::class)
class TrenchRulesTest {
    private fun token(mint: String, bonding: Double? = null, mcapSol: Double? = null, top10: Double? = null, graduated: Boolean = false) =
        PumpToken(mint, "Name", "SYM", null, marketCapSol = mcapSol, vSolInBondingCurve = null, pool = "pump",
            createdAt = Instant.now(), isGraduated = graduated, storedBondingCurvePct = bonding, top10HolderPct = top10)

    @Test
    fun missingValuesFailTheirBoundsAndPagesSplitByBondingAndGraduation() {
        // No market cap fails a minimum and a maximum; no top-10 share counts as 100 %.
        assertFalse(TrenchFilter(minMcapSol = 1.0).matchesToken(token("a")))
        // Even a maximum of 1e12 fails when the market cap is null.
        assertFalse(TrenchFilter(maxMcapSol = 1e12).matchesToken(token("a")))
        assertFalse(TrenchFilter(maxTop10Pct = 99.0).matchesToken(token("a")))
        // With both values present and within bounds, the token passes.
        assertTrue(TrenchFilter(minMcapSol = 1.0, maxTop10Pct = 99.0).matchesToken(token("a", mcapSol = 2.0, top10 = 50.0)))
        // An old pair is past the default age of an hour.
        assertFalse(TrenchFilter().matchesToken(token("a").copy(createdAt = Instant.now().minusSeconds(3700))))

        val pairs = listOf(token("low", bonding = 9.99), token("mid", bonding = 10.0), token("high", bonding = 80.0), token("done", bonding = 50.0, graduated = true))
        // Page 0 keeps every pair not graduated. Page 1 needs a bonding share of at least 10, so
        // 9.99 is out and 10.0 is in, and the graduated pair is out on both pages.
        assertEquals(listOf("low", "mid", "high"), pairs.filter(TrenchFilterPredicate(TrenchFilter(), 0)).map { it.mint })
        // Sorted with the reversed comparator, high (80) comes before mid (10).
        assertEquals(listOf("high", "mid"), pairs.filter(TrenchFilterPredicate(TrenchFilter(), 1)).sortedWith(ReversedComparator() as Comparator<Any?>).map { it.mint })
    }

    @Test
    fun socketEventsSkipAcknowledgementsAndRepeatsAndMigrateOnlyListedPairs() {
        val settings = TokenRepository(ApplicationProvider.getApplicationContext())
        val feed = FeedRepository(SupabaseHolder(settings), settings)
        // A message with no txType, such as the subscription acknowledgement, adds no pair.
        feed.handleEvent("""{"message":"Successfully subscribed to token creation events."}""")
        feed.handleEvent("""{"txType":"create","mint":"m1","name":"One","vSolInBondingCurve":57.5}""")
        // A second create for m1 is dropped, so its name stays One.
        feed.handleEvent("""{"txType":"create","mint":"m1","name":"Again"}""")
        feed.handleEvent("""{"txType":"create","mint":"m2","name":"Two"}""")
        // A migration for a mint not in the list adds nothing.
        feed.handleEvent("""{"txType":"migration","mint":"unknown"}""")
        feed.handleEvent("""{"txType":"migration","mint":"m1"}""")
        val pairs = feed.pairs.value
        // Newest first: m2 was created after m1.
        assertEquals(listOf("m2", "m1"), pairs.map { it.mint })
        assertEquals("One", pairs[1].name)
        // The pair created with 57.5 SOL in the curve reads 50 %.
        assertEquals(50.0, pairs[1].bondingCurvePercent(), 1e-9)
        assertEquals(listOf(false, true), pairs.map { it.isGraduated })
    }
}
