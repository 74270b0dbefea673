// Stand-in for runtime.GroupComposer, a made-up name of Compose's Composer as item content receives
// it: U.p_2 (which the lazy lists hand to decompiled item content) implements it, and each member
// hands on to the real Composer under its own name. end(true) closes a node, end(false) a group.
@file:OptIn(InternalComposeApi::class)
package runtime

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.InternalComposeApi

interface GroupComposer {
    val composer: Composer

    val skipping: Boolean get() = composer.skipping
    val inserting: Boolean get() = composer.inserting
    val compoundKeyHash: Int get() = composer.compoundKeyHash

    fun changed(value: Any?): Boolean = composer.changed(value)
    fun changed(value: Int): Boolean = composer.changed(value)
    fun changed(value: Boolean): Boolean = composer.changed(value)
    fun changedInstance(value: Any?): Boolean = composer.changedInstance(value)
    fun skipToGroupEnd() = composer.skipToGroupEnd()
    fun startReplaceGroup(key: Int) = composer.startReplaceGroup(key)
    fun end(isNode: Boolean) = if (isNode) composer.endNode() else composer.endReplaceGroup()
    fun rememberedValue(): Any? = composer.rememberedValue()
    fun updateRememberedValue(value: Any?) = composer.updateRememberedValue(value)
    fun currentLocalMap(): CompositionLocalMap = composer.currentCompositionLocalMap
    fun startReusableNode() = composer.startReusableNode()
    fun <T> createNode(factory: () -> T) = composer.createNode(factory)
    fun useNode() = composer.useNode()
}
