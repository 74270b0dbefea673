// Stand-in for U.ScopeUpdateRecord, Compose's ScopeUpdateScope under a made-up name: assigning
// updater registers the block that recomposes the scope.
package U

import androidx.compose.runtime.ScopeUpdateScope

class ScopeUpdateRecord(private val scope: ScopeUpdateScope) {
    var updater: Function2<p_2, Int, Unit>? = null
        set(value) {
            field = value
            if (value != null) scope.updateScope { composer, changed -> value(p_2.of(composer), changed) }
        }
}
