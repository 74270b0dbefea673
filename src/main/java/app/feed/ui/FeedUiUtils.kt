/*
 * Draws the feed tab: FeedScreen ties the repository's lifetime to the tab, starting its work on
 * entry and cancelling it on disposal, and collects the event list, the loading flag and the
 * filter mode. The filter chips write the chosen mode back to the repository, and the highlight
 * follows what filterModeFlow then emits. The rows come from SearchResultContent. FeedEventCard
 * lays out a single event from its optional fields, skipping each field that is null.
 */
package app.feed.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.trade.model.FilterMode
import app.wallet.FeedRepository2
import com.sydario.wallet.data.model.FeedEvent
import theme.AppColors
import theme.BodyTextStyle
import theme.CaptionTextStyle
import theme.LabelTextStyle
import theme.LocalAppColors
import theme.TitleTextStyle
import wallet.ui.SearchResultContent

/** The feed tab (ScreenComposable kind 5) and its parts. */
object FeedUiUtils {
    /**
     * The feed events, newest first, kept current while the tab shows ([FeedRepository2.run],
     * stopped by [FeedRepository2.cancelJobs] when it goes), narrowed by the chosen filter. Tapping
     * an event about a Solana token opens the token ([onOpenToken] with its mint).
     */
    @JvmStatic
    @Composable
    fun FeedScreen(repository: FeedRepository2, onOpenToken: (String) -> Unit) {
        val colors = LocalAppColors.current
        // Keyed on the repository, like the DisposableEffect below, so a new repository is started
        // and the old one's jobs are cancelled.
        LaunchedEffect(repository) { repository.run() }
        DisposableEffect(repository) { onDispose { repository.cancelJobs() } }
        // Until the first emission the list is empty, which shows Loading… or No events yet
        // depending on the loading flag.
        val events = repository.feedCombined.collectAsState(emptyList()).value
        val loading = repository.loading.collectAsState().value
        // A chip writes to filterMode while the highlight reads filterModeFlow, so the highlight
        // shows the mode the repository reports.
        val mode = repository.filterModeFlow.collectAsState().value
        Column(Modifier.fillMaxSize().background(colors.background)) {
            Text("Feed", Modifier.padding(start = 16.dp, top = 16.dp), color = colors.text, style = TitleTextStyle)
            Row(Modifier.fillMaxWidth().padding(16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // One chip per FilterMode entry, in declaration order.
                FilterMode.entries.forEach { FilterChip(it, it == mode, { selected -> repository.filterMode.value = selected }, colors) }
            }
            if (events.isEmpty()) {
                Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    // The message depends on the loading flag, so Loading… and No events yet share
                    // one centered box.
                    Text(if (loading) "Loading…" else "No events yet", color = colors.textMuted, style = BodyTextStyle)
                }
            } else {
                // The rows are SearchResultContent's feed kind: each event's card, a tap through
                // EventClickAction.
                val rows = remember(events, onOpenToken, colors) { SearchResultContent(events, onOpenToken, colors, 2) }
                LazyColumn(Modifier.fillMaxSize(), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each index is drawn by invoking the rows object with the item scope and that
                    // index.
                    items(events.size) { index -> rows(this, index) }
                }
            }
        }
    }

    /** A filter's chip, highlighted while it is the chosen one. */
    @Composable
    fun FilterChip(mode: FilterMode, selected: Boolean, onSelect: (FilterMode) -> Unit, colors: AppColors) {
        Text(
            mode.label,
            Modifier.clip(RoundedCornerShape(16.dp)).background(if (selected) colors.accent else colors.chip).clickable { onSelect(mode) }
                .padding(horizontal = 12.dp, vertical = 6.dp),
            color = if (selected) colors.onAccent else colors.textSecondary,
            style = LabelTextStyle,
        )
    }

    /** An event: its token's initial, name and symbol, type, header, description and links. */
    @Composable
    fun FeedEventCard(event: FeedEvent, onClick: () -> Unit, colors: AppColors) {
        // The title falls back from name to symbol to the shortened token address, then to an
        // empty string; an address "ABCDEFGH12345678" gives "ABCD...5678".
        val title = event.name ?: event.symbol ?: event.tokenAddress?.let { it.take(4) + "..." + it.takeLast(4) } ?: ""
        Row(
            Modifier.fillMaxWidth().padding(horizontal = 16.dp).clip(RoundedCornerShape(12.dp)).background(colors.card).clickable(onClick = onClick).padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Box(Modifier.size(40.dp).clip(CircleShape).background(colors.chip), contentAlignment = Alignment.Center) {
                // An empty title gives an empty initial, leaving the circle blank.
                Text(title.take(1).uppercase(), color = colors.text, style = LabelTextStyle)
            }
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(title, Modifier.weight(1f, fill = false), color = colors.text, style = LabelTextStyle, maxLines = 1)
                    // The symbol is shown only when it differs from the title, so a title taken
                    // from the symbol is not repeated.
                    event.symbol?.takeIf { it != title }?.let { Text(it, color = colors.textMuted, style = CaptionTextStyle) }
                    event.type?.let { Text(it.uppercase(), color = colors.accent, style = CaptionTextStyle) }
                }
                event.header?.let { Text(it, color = colors.textSecondary, style = BodyTextStyle, maxLines = 2) }
                event.description?.let { Text(it, color = colors.textSecondary, style = CaptionTextStyle, maxLines = 3) }
                // A total of 1234.6, 50 impressions and one link labelled Website give "Total 1235
                // · 50 impressions · Website"; a link with neither a label nor a type is dropped.
                val details = listOfNotNull(
                    event.totalAmount?.let { "Total %.0f".format(it) },
                    event.impressions?.let { "$it impressions" },
                ) + event.links.orEmpty().mapNotNull { it.label ?: it.type }
                // With no details at all, the line is left out.
                if (details.isNotEmpty()) Text(details.joinToString(" · "), color = colors.link, style = CaptionTextStyle, maxLines = 1)
            }
        }
    }
}
