package app.wallet

/** The intervals of the ranked market lists; [value] is the interval column of their tables. */
enum class TimeFrame(val value: String) {
    FIVE_MINUTE("5m"),
    ONE_HOUR("1h"),
    SIX_HOUR("6h"),
    TWENTY_FOUR_HOUR("24h"),
}
