// Stand-in for U.p_2, the minified name of Compose's ComposerImpl: wraps the real Composer (a sealed
// interface, so it can't be implemented here) and hands each call on under the short names that
// the decompiled code calls. Stubs that call the real library pass `real`.
@file:OptIn(InternalComposeApi::class)
package U

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi

class p_2(@JvmField val real: Composer) : runtime.GroupComposer {
    override val composer: Composer get() = real

    /** Whether the composer is inserting new nodes. */
    val O_3: Boolean get() = real.inserting

    /** The compound key hash of the current group. */
    val P: Int get() = real.compoundKeyHash

    fun C(): Boolean = real.skipping
    fun P() = real.skipToGroupEnd()
    fun U(key: Int) = real.startReplaceGroup(key)
    fun q(isNode: Boolean) = if (isNode) real.endNode() else real.endReplaceGroup()
    fun L(): Any? = real.rememberedValue()
    fun e0(value: Any?) = real.updateRememberedValue(value)
    fun i(value: Any?): Boolean = real.changedInstance(value)
    fun g(value: Any?): Boolean = real.changed(value)
    fun h(value: Boolean): Boolean = real.changed(value)
    fun e(value: Int): Boolean = real.changed(value)
    fun c(value: Float): Boolean = real.changed(value)
    fun c(value: Double): Boolean = real.changed(value)
    fun d(value: Long): Boolean = real.changed(value)
    fun n(): CompositionLocalMap = real.currentCompositionLocalMap
    fun Y() = real.startReusableNode()
    fun <T> m(factory: () -> T) = real.createNode(factory)
    fun h0() = real.useNode()
    fun W(key: Int): p_2 = of(real.startRestartGroup(key))
    fun u(): ScopeUpdateRecord? = real.endRestartGroup()?.let { ScopeUpdateRecord(it) }
    fun R() = real.startDefaults()
    fun A(): Boolean = real.defaultsInvalid
    fun r() = real.endDefaults()

    /** Runs a composable body in this composer's composition, as a group of its own. */
    @Suppress("UNCHECKED_CAST")
    fun content(body: @Composable () -> Unit) = (body as (Composer, Int) -> Unit)(real, 1)

    companion object {
        /** The composer as a p_2, wrapped once. */
        @JvmStatic
        fun of(composer: Composer): p_2 = composer as? p_2 ?: p_2(composer)
    }
}
