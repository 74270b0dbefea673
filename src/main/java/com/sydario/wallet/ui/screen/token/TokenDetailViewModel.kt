package com.sydario.wallet.ui.screen.token

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sydario.wallet.service.JupiterService
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.storage.TradeStorage
import app.supabase.RpcClient
import app.supabase.SupabaseHolder
import app.token.detail.RenderEngine
import app.token.detail.TokenAnalysisCoroutine
import app.token.detail.WalletBalanceFetcher2
import app.token.detail.TokenDetailUiState
import app.token.detail.TxIntervalData
import app.wallet.JupiterApi
import app.wallet.SolanaClient
import app.wallet.TokenRepository
import app.wallet.WalletRepository

class TokenDetailViewModel(
    val jupiterService: JupiterApi,
    val walletManager: WalletRepository,
    val tradeFileStore: TradeStorage,
    val rpcClient: RpcClient,
    val solanaService: SolanaClient,
    val settingsManager: TokenRepository,
    val supabaseProvider: SupabaseHolder,
) : ViewModel() {

    val uiState = MutableStateFlow(
        TokenDetailUiState(
            "", "", "", 0.0, null, null, null, null, null, null, 9, true, true, null, null, null, null,
            null, null, null, null, null, null, null, false, emptyList(), false, emptyMap(), 0.0, 0.0, 0.0, 0.0, 0.0,
            null, null, false, false, null, null
        )
    )
    val stateFlowActual = uiState.asStateFlow()

    var job: Job? = null

    /** The 5 s price poll of the open token; a newly opened token cancels the previous one's. */
    var priceJob: Job? = null

    /** The chart's engine: the chart provider of the settings, until the page falls back. */
    val chart = MutableStateFlow(RenderEngine.BIRDEYE)

    /** Reads the chart provider setting for [mint]'s chart. */
    fun loadChart(mint: String) {
        viewModelScope.launch { chart.value = RenderEngine.of(settingsManager.walletRepo.first() as String) }
    }

    /** The trades tab (1) shows the wallet's holding of the token, read again when it opens. */
    fun onTabSelected(index: Int) {
        if (index == 1) loadDetails(uiState.value.mint)
    }

    /**
     * Only the tracked job is cancelled here; the coroutines launched in viewModelScope end when
     * that scope is cancelled.
     */
    override fun onCleared() {
        job?.cancel()
    }

    // Collects the per-interval trading stats that are present, keyed by interval label
    fun buildIntervalStats(result: JupiterService.SearchResultV2): LinkedHashMap<String, TxIntervalData> {
        // Insertion order keeps the intervals as 5m, 1h, 6h, 24h. An absent interval is left out
        // rather than filled with zeros.
        val stats = LinkedHashMap<String, TxIntervalData>()
        toIntervalData(result.stats5m)?.let { stats["5m"] = it }
        toIntervalData(result.stats1h)?.let { stats["1h"] = it }
        toIntervalData(result.stats6h)?.let { stats["6h"] = it }
        toIntervalData(result.stats24h)?.let { stats["24h"] = it }
        return stats
    }

    /**
     * A missing interval yields null. Missing fields inside a present interval become zero, so a
     * null numBuys gives 0.
     */
    fun toIntervalData(stats: JupiterService.SearchResultV2.IntervalStats?): TxIntervalData? {
        if (stats == null) return null
        return TxIntervalData(
            stats.numBuys ?: 0,
            stats.numSells ?: 0,
            stats.buyVolume ?: 0.0,
            stats.sellVolume ?: 0.0,
            stats.numTraders ?: 0
        )
    }

    fun refresh(force: Boolean) {
        // No new analysis is launched while isLoadingAI is set.
        if (uiState.value.isLoadingAI) return
        viewModelScope.launch {
            TokenAnalysisCoroutine(this@TokenDetailViewModel, force).invoke(this)
        }
    }

    fun loadDetails(mint: String) {
        // With no selected wallet there is no balance to load, so nothing is launched.
        val wallet = walletManager.getSelectedWallet() ?: return
        viewModelScope.launch {
            // The wallet's holding of mint, in whole tokens (0.0 when it can't be read).
            val (_, held) = WalletBalanceFetcher2(solanaService, wallet, mint).fetch()
            uiState.update { it.copy(userTokenBalance = held) }
        }
    }

    /**
     * Maps the snake_case columns of token_summaries. Both fields default to null when absent.
     */
    @Serializable
    data class TokenSummaryRow(
        @SerialName("token_summary") val tokenSummary: String? = null,
        @SerialName("news_summary") val newsSummary: String? = null
    )

    companion object

}
