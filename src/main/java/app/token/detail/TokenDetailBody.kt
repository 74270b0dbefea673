/*
 * Lays out the token detail screen inside the scaffold's padding. The header and chart stay fixed
 * at the top. Below the drag handle, a scrollable column holds the two-tab selector and the chosen
 * tab's sections. The tab index is local state and is also reported to the view model through
 * onTabSelected. Every section reads the same uiState value, so the body recomposes when that
 * state changes.
 */
package app.token.detail

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.SydarioColors
import app.theme.SydarioRadius
import app.theme.SydarioType
import app.token.ui.addressRow as TokenExplorerButton
import com.sydario.wallet.ui.screen.token.TokenDetailViewModel
import sections.TokenActionsSection
import sections.TokenChart
import sections.TokenDetailHeader
import sections.TokenInfoSection
import sections.TokenLinksSection
import sections.TokenStatsSection
import sections.TokenTagsSection
import sections.TokenTradesSection

// Scaffold body of the token detail screen: header, resizable chart and tabbed sections
@Composable
internal fun TokenDetailBody(
    innerPadding: PaddingValues,
    tokenAddress: String,
    model: TokenDetailViewModel,
    uiState: State<TokenDetailUiState>,
    colors: SydarioColors,
    linkTarget: ClipboardManager,
) {
    // The tab is remembered locally, so the screen starts on tab 0 each time this composable
    // enters the composition.
    val selectedTab = remember { mutableIntStateOf(0) }
    // Starts at 350 dp. Only the handle's drags change it, and each drag adds its delta converted
    // to dp.
    val chartHeight = remember { mutableStateOf(350.dp) }
    // Read here during composition because the drag callback runs outside composition and needs
    // the density to turn pixel deltas into dp.
    val density = LocalDensity.current

    Column(Modifier.fillMaxSize().padding(innerPadding)) {
        TokenDetailHeader(uiState.value)
        TokenChart(tokenAddress, model.chart, Modifier.height(chartHeight.value))

        // Drag handle that resizes the chart
        Box(
            Modifier
                .fillMaxWidth()
                .pointerInput(Unit) {
                    // dragAmount is in pixels and positive downward. For example, dragging down by
                    // 30 px at density 2.0 adds 15 dp to the chart.
                    detectVerticalDragGestures { _, dragAmount ->
                        chartHeight.value += with(density) { dragAmount.toDp() }
                    }
                }
                .padding(vertical = 4.dp),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                Modifier
                    .width(40.dp)
                    .height(4.dp)
                    .clip(RoundedCornerShape(2.dp))
                    .background(colors.divider)
            )
        }

        // weight(1f) gives this column only the height left after the header, chart and handle, so
        // it scrolls inside that space.
        Column(Modifier.verticalScroll(rememberScrollState()).weight(1f)) {
            // Tab selector
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .clip(RoundedCornerShape(SydarioRadius.md))
                    .background(colors.surface),
            ) {
                // Each title's position in this list is the index used by the selection, the
                // highlight and the when below, so the first string labels tab 0 and the second
                // labels tab 1.
                listOf(stringResource(2131689884), stringResource(2131689885)).forEachIndexed { index, title ->
                    Box(
                        Modifier
                            .weight(1f)
                            .clip(RoundedCornerShape(SydarioRadius.md))
                            .background(if (selectedTab.intValue == index) colors.surfaceSelected else Color.Transparent)
                            .clickable {
                                // The local index changes first, so the highlight and the content
                                // switch in this composition; the view model is told as well.
                                selectedTab.intValue = index
                                model.onTabSelected(index)
                            }
                            .padding(vertical = 10.dp),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            title,
                            color = if (selectedTab.intValue == index) colors.textPrimary else colors.textMuted,
                            style = SydarioType.label,
                        )
                    }
                }
            }

            // Only indices 0 and 1 have content; any other index leaves just the bottom spacer.
            when (selectedTab.intValue) {
                0 -> {
                    TokenStatsSection(uiState.value, colors)
                    TokenActionsSection(uiState.value, colors, model)
                    // Either link on its own is enough to show the links section, for example a
                    // website with no twitter.
                    if (!uiState.value.website.isNullOrBlank() || !uiState.value.twitter.isNullOrBlank()) {
                        TokenLinksSection(uiState.value)
                    }
                    if (uiState.value.tags.isNotEmpty()) {
                        TokenTagsSection(uiState.value)
                    }
                    TokenInfoSection(uiState.value)
                    // The copy action is remembered per clipboard and address, so it is rebuilt
                    // only when one of them changes.
                    TokenExplorerButton(
                        tokenAddress,
                        remember(linkTarget, tokenAddress) { CopyTextAction(linkTarget, tokenAddress, 1) },
                    )
                }
                1 -> {
                    TokenTradesSection(uiState.value, colors)
                    // The PnL card appears only when totalBuySol is above zero.
                    if (uiState.value.totalBuySol > 0) PositionPnlCard(model, uiState.value)
                }
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}
