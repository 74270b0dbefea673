// Stand-in for U.ScopeUpdateRecord, Compose's ScopeUpdateScope under a made-up name: the block
// assigned to updater (a field, so Java can assign it) is the one that recomposes the scope.
package U

import androidx.compose.runtime.ScopeUpdateScope

class ScopeUpdateRecord(scope: ScopeUpdateScope) {
    @JvmField
    var updater: Function2<*, *, *>? = null

    init {
        @Suppress("UNCHECKED_CAST")
        scope.updateScope { composer, changed -> (updater as Function2<p_2, Int, Any?>?)?.invoke(p_2.of(composer), changed) }
    }
}
