package app.token.detail

import android.util.Log
import app.coroutines.CoroutineLauncher
import app.coroutines.CoroutineScope
import com.sydario.wallet.ui.screen.token.TokenDetailViewModel
import json.JsonUtils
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
        val flow = vm.state
        // Retrying until compareAndSet succeeds keeps any fields another writer changed in the
        // meantime.
        while (true) {
            val current = flow.value
            if (flow.compareAndSet(current, current.copy(isAnalyzing = true))) break
        }
        try {
            // This reads the state after isAnalyzing was set, and builds the request from it
            // together with force.
            val state = vm.state.value as TokenDetailState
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
                        analysis = analysis,
                        analyzedAt = analyzedAt,
                        isAnalyzing = false,
                        showAnalysis = true
                    )
                    if (flow.compareAndSet(current, updated)) break
                }
            } else {
                while (true) {
                    val current = flow.value
                    if (flow.compareAndSet(current, current.copy(isAnalyzing = false))) break
                }
            }
        } catch (e: Exception) {
            // Any Exception clears isAnalyzing, so a failed request does not leave the screen
            // marked as analysing.
            Log.d("AI", "Analysis error: ${e.message}")
            while (true) {
                val current = flow.value
                if (flow.compareAndSet(current, current.copy(isAnalyzing = false))) break
            }
        }
    }
}
