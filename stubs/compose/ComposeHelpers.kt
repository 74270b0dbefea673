// Stand-in for compose.ComposeHelpers, a made-up name of the R8 outlines that compiled composable
// lambdas share: the parameter checks of a destination's content, and the step from one replace
// group to the next; each hands on to Kotlin's checks and the real Composer.
package compose

import androidx.compose.runtime.Composer

object ComposeHelpers {
    /** Reads the changed flags and checks the scope and the back stack entry, as the compiler does. */
    @JvmStatic
    fun checkScope(changed: Number, scope: Any?, scopeName: String, entry: Any?, entryName: String) {
        changed.toInt()
        requireNotNull(scope) { "Parameter specified as non-null is null: $scopeName" }
        requireNotNull(entry) { "Parameter specified as non-null is null: $entryName" }
    }

    /** Ends the current group (a node when [isNode]), starts the replace group [key], and tells whether [value] changed. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun nextGroupChanged(composer: Composer, isNode: Boolean, key: Int, value: Any?): Boolean {
        if (isNode) composer.endNode() else composer.endReplaceableGroup()
        composer.startReplaceableGroup(key)
        return composer.changed(value)
    }
}
