package app.wallet.ui3

import app.trade.model.FilterMode
import com.sydario.wallet.data.model.FeedEvent

/** The events that [mode] lets through, in their order: all of them, or those of its type. */
fun List<FeedEvent>.filterFeedEvents(mode: FilterMode): List<FeedEvent> =
    if (mode.type == null) this else filter { it.type.equals(mode.type, ignoreCase = true) }
