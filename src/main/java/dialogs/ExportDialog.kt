/*
 * Groups two state setters and two composable screens under one object. showExport lists the
 * selected wallet's active and past trigger orders from TriggerOrderManager's flows, syncing them
 * once per wallet id, and sends a Cancel tap through LoadWalletAction with a shared cancelling
 * key. showMarket drives token search from MarketRepository's flows: the text field writes the
 * query through SearchQueryAction, three mint sets are passed to the result rows, and a blank
 * query falls back to the recent searches loaded from RecentSearchStore.
 */
package dialogs

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.trade.ui.OrderRow
import app.wallet.TriggerOrderManager
import app.wallet.WalletRepository
import app.wallet.ui2.LoadWalletAction
import app.wallet.ui3.BackTopBar
import theme.BodyTextStyle
import theme.LabelTextStyle
import theme.LocalAppColors
import U.Z_2
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.ContentPaste
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import app.wallet.MarketRepository
import app.wallet.ui.SearchClearAction
import app.wallet.ui.SearchQueryAction
import com.sydario.wallet.ui.screen.search.RecentSearchStore
import kotlinx.coroutines.launch
import wallet.ui.RecentsClipboardAction
import wallet.ui.SearchScreenLambda
import wallet.ui.TokenListItemContent

/** Screens of the inner graph that ScreenComposable calls under this name. */
object ExportDialog {
    /** Shows or hides a dialog or a panel: its state (ResetStateTask kinds 8, 16 and 25). */
    @JvmStatic
    fun setDialogVisible(state: MutableState<Boolean>, visible: Boolean) {
        state.value = visible
    }

    /**
     * Has the same effect as setDialogVisible: it only writes the Boolean, and readers of the
     * state recompose.
     */
    @JvmStatic
    fun setPanelVisible(state: MutableState<Boolean>, visible: Boolean) {
        state.value = visible
    }

    /**
     * The open orders (OpenOrdersRoute): the selected wallet's active trigger orders, each with a
     * Cancel button, and its past ones, as Jupiter lists them; synced when the screen opens.
     */
    @JvmStatic
    @Composable
    fun showExport(walletRepository: WalletRepository, triggerOrderManager: TriggerOrderManager, onBack: () -> Unit) {
        val colors = LocalAppColors.current
        // Each flow is collected with collectAsState, so a new list or a change of the syncing
        // flag recomposes the screen.
        val active = triggerOrderManager.activeOrders.collectAsState().value
        val past = triggerOrderManager.pastOrders.collectAsState().value
        val syncing = triggerOrderManager.isSyncing.collectAsState().value
        // This can be null; then no sync runs and each cancel action receives a null wallet.
        val wallet = walletRepository.getSelectedWallet()
        val scope = rememberCoroutineScope()
        // Holds the orderKey being cancelled, or null. Each active row compares it with its own
        // key, so at most one row at a time is marked as cancelling.
        val cancelling = remember { Z_2(mutableStateOf<String?>(null)) }
        // The effect is keyed on the wallet id, so the sync runs on first show and again whenever
        // another wallet is selected, and it is cancelled when the screen leaves. If the key
        // lookup gives null, syncOrders is skipped.
        LaunchedEffect(wallet?.id) {
            wallet?.let { walletRepository.getWalletKey(it.id) }?.let { triggerOrderManager.syncOrders(it, wallet.publicKey) }
        }
        Scaffold(containerColor = colors.background, topBar = { BackTopBar("Open orders", onBack, colors) }) { padding ->
            Column(
                Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text("Active", color = colors.textSecondary, style = LabelTextStyle)
                // With no active orders the text follows isSyncing: "Loading orders…" while a sync
                // runs, and "No open orders" once it ends with the list still empty.
                if (active.isEmpty()) Text(if (syncing) "Loading orders…" else "No open orders", color = colors.textMuted, style = BodyTextStyle)
                for (order in active) {
                    // Each tap builds a fresh LoadWalletAction with the tapped order and the
                    // shared cancelling holder.
                    OrderRow(order, cancelling.value == order.orderKey, { LoadWalletAction(wallet, walletRepository, it, scope, cancelling, triggerOrderManager).invoke() })
                }
                // Past orders get no cancel callback and are never marked; the Past header appears
                // only when there is at least one past order.
                if (past.isNotEmpty()) Text("Past", color = colors.textSecondary, style = LabelTextStyle)
                for (order in past) OrderRow(order, false, null)
            }
        }
    }

    /**
     * The search tab: Jupiter's tokens for the typed or pasted query, 300 ms after the last change
     * ([SearchQueryAction], debouncedSearch), marked by the verified lists; a tap saves the token
     * among the recent searches and opens it ([onOpenToken] with its mint). A blank query shows the
     * recent searches, newest first.
     */
    @JvmStatic
    @Composable
    fun showMarket(marketRepository: MarketRepository, onOpenToken: (String) -> Unit) {
        val colors = LocalAppColors.current
        val context = LocalContext.current
        val focusManager = LocalFocusManager.current
        val query = marketRepository.searchQuery.collectAsState().value
        val results = marketRepository.staticTokens.collectAsState().value
        val searching = marketRepository.majorsLoading.collectAsState().value
        // Recents are read from storage once per composition; later updates go through
        // recentsState, which the list lambdas receive.
        val recentsState = remember { mutableStateOf(RecentSearchStore.loadRecentSearches(context)) }
        val gold = remember { mutableStateOf(emptySet<String>()) }
        val green = remember { mutableStateOf(emptySet<String>()) }
        val white = remember { mutableStateOf(emptySet<String>()) }
        // The first two collectors run in child launches so that all three collect at once, since
        // collect suspends until its flow ends.
        LaunchedEffect(marketRepository) {
            launch { marketRepository.verifiedMints.collect { gold.value = it } }
            launch { marketRepository.jupMints.collect { green.value = it } }
            marketRepository.verifiedTokens.collect { white.value = it }
        }
        // Remembered per repository so that the text field keeps one callback across
        // recompositions.
        val onQueryChange = remember(marketRepository) { SearchQueryAction(marketRepository) }
        // Paste writes the clipboard's text here; it then goes through the query change.
        val pasted = remember { mutableStateOf<Any?>(null) }
        // Keyed on pasted.value: when a paste stores a String, it goes through onQueryChange and
        // pasted is reset to null, which reruns the effect once with nothing to do.
        LaunchedEffect(pasted.value) { (pasted.value as? String)?.let { onQueryChange(it); pasted.value = null } }
        Column(Modifier.fillMaxSize().background(colors.background)) {
            OutlinedTextField(
                query, onQueryChange, Modifier.fillMaxWidth().padding(16.dp),
                placeholder = { Text("Token name, symbol or address", style = BodyTextStyle) },
                leadingIcon = { Icon(Icons.Filled.Search, null) },
                trailingIcon = {
                    if (query.isEmpty()) IconButton(remember(context) { RecentsClipboardAction(context, pasted, 1) }) { Icon(Icons.Filled.ContentPaste, "Paste") }
                    else IconButton(remember(marketRepository, focusManager) { SearchClearAction(marketRepository, focusManager) }) { Icon(Icons.Filled.Close, "Clear search") }
                },
                singleLine = true,
            )
            // Branch order matters: a blank query always shows the hint or the recents, even if
            // old results remain. Only a non-blank query reaches the spinner, the empty message or
            // the results.
            when {
                query.isBlank() && recentsState.value.isEmpty() ->
                    Text("Search tokens by name, symbol or address", Modifier.padding(16.dp), color = colors.textMuted, style = BodyTextStyle)
                query.isBlank() -> {
                    val recents = remember(colors, context, onOpenToken) { SearchScreenLambda(colors, context, recentsState, onOpenToken) }
                    LazyColumn(Modifier.fillMaxSize()) { recents(this) }
                }
                // For example, the query "bonk" with no results yet and majorsLoading true shows
                // the spinner; if loading ends with none found, "No tokens found" is shown.
                results.isEmpty() && searching -> Box(Modifier.fillMaxWidth().padding(24.dp), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
                results.isEmpty() -> Text("No tokens found", Modifier.padding(16.dp), color = colors.textMuted, style = BodyTextStyle)
                else -> {
                    val row = TokenListItemContent(results, context, onOpenToken, colors, gold, green, white, recentsState)
                    // Rows are keyed by mint, so a reordered result list keeps each row's state
                    // with its token; LazyColumn requires these keys to be unique within results.
                    LazyColumn(Modifier.fillMaxSize()) { items(results.size, { results[it].mint }) { row(this, it) } }
                }
            }
        }
    }
}
