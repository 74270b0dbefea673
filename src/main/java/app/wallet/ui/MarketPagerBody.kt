/*
 * One page of the market pager, called as a composable lambda that draws a LazyColumn. The list
 * starts with the highlights and SOL price from TokenRowContent. A placeholder row appears only
 * when there are no tokens, then come one row per token and a trailing EmptyItemContent item. The
 * favourite set and the SOL price are collected from the view model's flows, so a change in either
 * redraws the page. Starring a token writes through the market manager with the wallet address
 * selected at tap time, followed by a haptic tick.
 */
package app.wallet.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.feed.ui.MarketComposables
import app.trading.EmptyItemContent
import app.trading.MarketTabConfig
import app.trading.TokenRowContent
import app.trading.TradingViewModel
import app.trading.asComposable
import com.sydario.wallet.data.model.MarketToken
import theme.AppColors
import theme.BodyTextStyle

/**
 * One page of the home tab: the SOL price and the list's highlights (biggest gainer, best organic
 * score, most volume), then the tokens; while the list is empty, a spinner when it is loading, else
 * the empty state. The star of a row toggles the token among the selected wallet's favourites.
 */
class MarketPagerBody(
    val tab: MarketTabConfig,
    val tokens: List<MarketToken>,
    val theme: AppColors,
    val isLoading: Boolean,
    val viewModel: TradingViewModel,
    val showFilters: MutableState<Boolean>,
    val haptic: HapticFeedback,
    val onTokenClick: (MarketToken) -> Unit,
    val showInfo: MutableState<Boolean>,
    val selectedToken: MutableState<Boolean>,
) : (BoxScope, Composer, Int) -> Unit {
    // Called as the compiled composable lambda it is.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        // The BoxScope is not used. Content is wrapped as a composable lambda and run with the
        // caller's composer and changed flags.
        val content: @Composable () -> Unit = { Content() }
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    @Composable
    fun Content() {
        val market = viewModel.marketManager
        // Collecting the flow as state means that toggling a favourite recomposes the rows with
        // the new star state.
        val favourites by market.favouriteMints.collectAsState()
        val solPrice by viewModel.walletManager.solPrice.collectAsState()
        LazyColumn(Modifier.fillMaxSize()) {
            // Each highlight drops tokens whose value is null before taking the maximum. If no
            // token has that value, including when the list is empty, the highlight is null. On a
            // tie, maxByOrNull keeps the first token in list order.
            TokenRowContent(
                tokens.filter { it.change24h != null }.maxByOrNull { it.change24h!! },
                tokens.filter { it.organicScore != null }.maxByOrNull { it.organicScore!! },
                tokens.filter { it.volume24h != null }.maxByOrNull { it.volume24h!! },
                tokens,
                solPrice,
                theme,
                onTokenClick,
            )(this)
            // The placeholder appears only while the list is empty; once any token arrives, the
            // spinner and the message are gone even if loading continues.
            if (tokens.isEmpty()) {
                item {
                    if (isLoading) {
                        CircularProgressIndicator(Modifier.padding(24.dp))
                    } else {
                        Text("No tokens here yet", Modifier.fillMaxWidth().padding(24.dp), color = theme.textMuted, style = BodyTextStyle, textAlign = TextAlign.Center)
                    }
                }
            }
            // Rows are keyed by mint, which must be unique within tokens.
            items(tokens, key = { it.mint }) { token ->
                MarketComposables.TokenRow(
                    token,
                    token.mint in favourites,
                    {
                        // The address is read at tap time, so the toggle goes to whichever wallet
                        // is selected then.
                        market.toggleFavourite(token.mint, viewModel.walletManager.getSelectedAddress())
                        haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
                    },
                    { onTokenClick(token) },
                    theme,
                )
            }
            // This item is always last, after the token rows.
            item(content = asComposable(EmptyItemContent))
        }
    }
}
