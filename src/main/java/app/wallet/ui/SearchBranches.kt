package app.wallet.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.focus.FocusManager
import app.token.detail.TokenDetailState
import app.wallet.MarketRepository
import com.sydario.wallet.data.model.MarketToken
import com.sydario.wallet.ui.screen.search.RecentSearch
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The kinds of ActionDispatcher and LambdaDispatcher that belong to flows not built yet, moved out
// of ActionDispatcher.kt and LambdaDispatcher.kt, which are in the build with their other kinds:
// the search tab's clear (ActionDispatcher kind 1), the token detail's search on X (kind 5), the
// recent-search match (LambdaDispatcher kind 1) and the debounced market search (kind 3). To bring
// them back, move each branch into its class again once MarketRepository, RecentSearch and
// TokenDetailState are built.

class ActionDispatcher(val receiver: Any, val kind: Int, val payload: Any) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            // Cancelling statsJob stops a pending debounced search from refilling the list after
            // it is cleared.
            1 -> { val repo = receiver as MarketRepository; repo.statsJob?.cancel(); repo.searchQueryState.value = ""; repo.staticTokensState.value = emptyList(); repo.majorsLoadingState.value = false; (payload as FocusManager).clearFocus(); Unit }
            // Any launch failure, such as no app handling the intent, is ignored.
            5 -> { val s = payload as TokenDetailState; val context = receiver as Context; try { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://x.com/search?q=${s.tokenSymbol}"))) } catch (_: Exception) {  }; Unit }
        }
    }
}

class LambdaDispatcher(val kind: Int, val target: Any) : Function1<Any?, Any> {
    override fun invoke(arg: Any?): Any {
        return when (kind) {
            // Matches a recent search whose mint equals the captured token's mint.
            1 -> { val mint = (target as MarketToken).mint; (arg as RecentSearch).mint == mint }
            // The pending job is cancelled first so only the latest query writes results. A blank
            // query clears results at once. Otherwise results arrive after a 300 ms debounce,
            // matching the trimmed query case-insensitively (Locale.ROOT) against name or symbol.
            // For example, " sol " matches symbol "SOL".
            3 -> { val q = arg as kotlin.String; val st = target as MarketRepository; st.statsJob?.cancel(); st.searchQueryState.value = q; val trimmed = q.trim(); when { trimmed.isEmpty() -> { st.staticTokensState.value = emptyList(); st.majorsLoadingState.value = false }
        else -> { st.majorsLoadingState.value = true; st.statsJob = st.scope.launch { delay(300); st.staticTokensState.value = st.trendingPool(st.searchDiscoveryState.value).asSequence().filter { val t = trimmed.lowercase(Locale.ROOT); it.name.lowercase(Locale.ROOT).contains(t) || it.symbol.lowercase(Locale.ROOT).contains(t) }.toList(); st.majorsLoadingState.value = false } } }; Unit }
        }
    }
}
