package app.token.detail

/**
 * The chart's page: Birdeye's, or GeckoTerminal's, to which the chart falls back when Birdeye's
 * page fails (WebPageViewClient). The chart provider setting ("birdeye", "geckoterminal") picks
 * the first.
 */
enum class RenderEngine(private val page: String) {
    BIRDEYE("https://birdeye.so/tv-widget/%s?chain=solana&theme=dark"),
    GECKO("https://www.geckoterminal.com/solana/pools/%s?embed=1&info=0&swaps=0"),
    ;

    /** The chart page of [mint]. */
    fun url(mint: String): String = page.format(mint)

    companion object {
        fun of(setting: String): RenderEngine = if (setting == "geckoterminal") GECKO else BIRDEYE
    }
}
