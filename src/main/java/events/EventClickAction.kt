package events

import com.sydario.wallet.data.model.FeedEvent

/**
 * A tap on a feed event ([kind] 1, the feed's rows): an event about a Solana token (no chain, or
 * "solana") opens the token, [onClick] getting its mint; any other event does nothing.
 */
class EventClickAction(private val event: FeedEvent, private val kind: Int, private val onClick: Function1<*, *>) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        val mint = event.tokenAddress?.takeIf { event.chainId == null || event.chainId == "solana" }
        if (mint != null) (onClick as (String) -> Any?)(mint)
    }
}
