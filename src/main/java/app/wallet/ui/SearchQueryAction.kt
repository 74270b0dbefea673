package app.wallet.ui

import app.wallet.MarketRepository
import com.sydario.wallet.service.debouncedSearch
import kotlinx.coroutines.launch

/**
 * [LambdaDispatcher]'s kind 3, moved here so it builds without that dispatcher's other kinds: the
 * search tab's query change, for the market repository in [target].
 */
class SearchQueryAction(val target: Any) : (String) -> Unit {
    // The pending job is cancelled first so only the latest query writes results. A blank query
    // clears results at once. Otherwise debouncedSearch writes Jupiter's matches for the trimmed
    // query after its 300 ms debounce.
    override fun invoke(arg: String) {
        val q = arg as kotlin.String; val st = target as MarketRepository; st.statsJob?.cancel(); st.searchQueryState.value = q; val trimmed = q.trim(); when { trimmed.isEmpty() -> { st.staticTokensState.value = emptyList(); st.majorsLoadingState.value = false }
        else -> { st.majorsLoadingState.value = true; st.statsJob = st.scope.launch { debouncedSearch(st, trimmed) } } }
    }
}
