package app.trading

import app.wallet.MarketTab
import app.wallet.TimeFrame

/** One page of the home tab's pager: a market list and, for the ranked lists, its time frame. */
class MarketTabConfig(val category: MarketTab, val timeFrame: TimeFrame?)

/**
 * The pages: the favourites, trending, top traded and top organic in each time frame, then recent,
 * graduated, majors and stocks. Page 4, trending over 24 hours, is the one shown first.
 */
val marketTabs: List<MarketTabConfig> = listOf(MarketTabConfig(MarketTab.FAVOURITES, null)) +
    listOf(MarketTab.TRENDING, MarketTab.TOP_TRADED, MarketTab.TOP_ORGANIC).flatMap { category ->
        TimeFrame.entries.map { MarketTabConfig(category, it) }
    } +
    listOf(MarketTab.RECENT, MarketTab.GRADUATED, MarketTab.MAJORS, MarketTab.STOCKS).map { MarketTabConfig(it, null) }

/**
 * A compiled composable lambda (ComposableLambda, or a class written as one) where a composable
 * function type is expected. It implements several function arities, which Kotlin's checked cast
 * to one of them rejects; the JVM's own cast accepts it.
 */
@Suppress("UNCHECKED_CAST")
internal fun <T> asComposable(lambda: Any): T = lambda as T
