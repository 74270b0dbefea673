package app.token.detail

import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject

/**
 * The request for the AI analysis of [state]'s token ({analysis, analyzedAt}), run on the IO
 * dispatcher by [TokenAnalysisCoroutine]. The code names no endpoint for it, so it has none to
 * ask: it fails, and the analysis stays as it was (README, "Token detail").
 */
class AiAnalysisFetcher(private val state: TokenDetailUiState, private val force: Boolean) : suspend (CoroutineScope) -> JsonObject? {
    override suspend fun invoke(scope: CoroutineScope): JsonObject? =
        throw IllegalStateException("No AI analysis endpoint for ${state.mint}")
}
