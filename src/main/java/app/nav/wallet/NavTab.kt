package app.nav.wallet

/** The main shell's bottom tabs, in the bar's order, with the label each shows. */
enum class NavTab(val label: String) {
    HOME("Home"),
    TRENCHSCOPE("TrenchScope"),
    SEARCH("Search"),
    WALLET("Wallet"),
    FEED("Feed"),
    SETTINGS("Settings")
}
