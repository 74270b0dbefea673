package app.token.detail

import android.util.Log
import app.coroutines.CoroutineLauncher
import com.sydario.wallet.ui.screen.token.TokenDetailViewModel
import json.JsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import scheduling.IoDispatcher

/** Requests the token analysis and stores its text and timestamp in the view model state. */
class TokenAnalysisCoroutine(
    private val viewModel: TokenDetailViewModel,
    private val force: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val vm = viewModel
        // Compare-and-set loop: mark the analysis as running.
        val flow = vm.uiState
        // Retrying until compareAndSet succeeds keeps any fields another writer changed in the
        // meantime.
        while (true) {
            val current = flow.value
            if (flow.compareAndSet(current, current.copy(isLoadingAI = true))) break
        }
        try {
            // This reads the state after isLoadingAI was set, and builds the request from it
            // together with force.
            val state = vm.uiState.value
            val params = AiAnalysisFetcher(state, force)
            val result = CoroutineLauncher.withContext(IoDispatcher.instance, params) as JsonObject?
            val fields = result?.get("analysis")
            val analysis = fields?.let { JsonUtils.contentOrNull(JsonUtils.primitive(it)) }
            val analyzedFields = result?.get("analyzedAt")
            val analyzedAt = analyzedFields?.let { JsonUtils.contentOrNull(JsonUtils.primitive(it)) }
            // If "analysis" is missing or null, the previous analysis stays and only the running
            // flag is cleared.
            if (analysis != null) {
                while (true) {
                    val current = flow.value
                    val updated = current.copy(
                        aiAnalysis = analysis,
                        aiAnalyzedAt = analyzedAt,
                        isLoadingAI = false,
                        showAIAnalysis = true
                    )
                    if (flow.compareAndSet(current, updated)) break
                }
            } else {
                while (true) {
                    val current = flow.value
                    if (flow.compareAndSet(current, current.copy(isLoadingAI = false))) break
                }
            }
        } catch (e: Exception) {
            // Any Exception clears isLoadingAI, so a failed request does not leave the screen
            // marked as analysing.
            Log.d("AI", "Analysis error: ${e.message}")
            while (true) {
                val current = flow.value
                if (flow.compareAndSet(current, current.copy(isLoadingAI = false))) break
            }
        }
    }
}
