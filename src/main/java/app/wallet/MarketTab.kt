package app.wallet

/**
 * The home tab's market lists, in the order that the loaders and the pager pages switch on (by
 * ordinal): the favourites first, then the ranked lists that have time frames.
 */
enum class MarketTab(val label: String) {
    FAVOURITES("Favourites"),
    TRENDING("Trending"),
    TOP_TRADED("Top traded"),
    TOP_ORGANIC("Top organic"),
    RECENT("Recent"),
    GRADUATED("Graduated"),
    MAJORS("Majors"),
    STOCKS("Stocks"),
}
