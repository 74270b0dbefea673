package app.trade.model

/**
 * The feed tab's filters: every event, or only those of one type (the feed_events `type`), with
 * the label that its chip shows.
 */
enum class FilterMode(val type: String?, val label: String) {
    ALL(null, "All"),
    PROFILE("profile", "Profiles"),
    BOOST("boost", "Boosts"),
    AD("ad", "Ads"),
}
