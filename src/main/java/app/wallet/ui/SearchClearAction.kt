package app.wallet.ui

import androidx.compose.ui.focus.FocusManager
import app.wallet.MarketRepository

/**
 * [ActionDispatcher]'s kind 1, moved here so it builds without that dispatcher's other kinds: the
 * search tab's clear of the query and its results, for the market repository in [receiver].
 */
class SearchClearAction(val receiver: Any, val payload: Any) : () -> Unit {
    // Cancelling statsJob stops a pending debounced search from refilling the list after it is
    // cleared.
    override fun invoke() {
        val repo = receiver as MarketRepository; repo.statsJob?.cancel(); repo.searchQueryState.value = ""; repo.staticTokensState.value = emptyList(); repo.majorsLoadingState.value = false; (payload as FocusManager).clearFocus()
    }
}
