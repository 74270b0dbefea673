/*
 * Collects ImageFlows.source into the given boolean state through a StateCollector built with 6.
 */
package app.progress

import androidx.compose.runtime.MutableState
import app.state.StateCollector

class FlowCollectJob(private val state: MutableState<Boolean>) {
    suspend operator fun invoke() {
        ImageFlows.source.collect(
            StateCollector(6, state)
        )
    }
}
