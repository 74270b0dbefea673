// Stand-in for runtime.ComposeContext, a made-up name of Compose's Composer (a sealed interface,
// so it can't be implemented here): wraps the real Composer and hands each call on. endGroup(true)
// closes a node, endGroup(false) a replace group.
@file:OptIn(InternalComposeApi::class)
package runtime

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi

class ComposeContext(@JvmField val real: Composer) {
    fun skipping(): Boolean = real.skipping
    val inserting: Boolean get() = real.inserting
    val compoundKeyHash: Int get() = real.compoundKeyHash

    fun skipToGroupEnd() = real.skipToGroupEnd()
    fun changed(value: Any?): Boolean = real.changed(value)
    fun changedInstance(value: Any?): Boolean = real.changedInstance(value)
    fun startReplaceGroup(key: Int) = real.startReplaceGroup(key)
    fun endGroup(isNode: Boolean) = if (isNode) real.endNode() else real.endReplaceGroup()
    fun currentLocals(): CompositionLocalMap = real.currentCompositionLocalMap
    fun startReusableNode() = real.startReusableNode()
    fun <T> createNode(factory: () -> T) = real.createNode(factory)
    fun useNode() = real.useNode()
    fun rememberedValue(): Any? = real.rememberedValue()
    fun updateRememberedValue(value: Any?) = real.updateRememberedValue(value)

    /** Runs a composable body in this composer's composition. */
    @Suppress("UNCHECKED_CAST")
    fun content(body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit)(real, 1)
}
