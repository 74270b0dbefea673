package app.wallet

/** The preferred_engine setting (how a swap is sent); [value] is the stored name, [label] the shown one. */
enum class PriceQuote(@JvmField val value: String, val label: String) {
    ULTRA("ultra", "Ultra"),
    JITO("jito", "Jito"),
    HELIUS_STAKED("helius_staked", "Helius Staked");

    companion object {
        val quotes: List<PriceQuote> = entries
    }
}
