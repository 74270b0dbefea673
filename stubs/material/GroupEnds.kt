// Stand-in for material.GroupEnds, a made-up name of an R8 outline: ends three groups in turn
// (true closes a node, false a replace group).
package material

import runtime.ComposeContext

object GroupEnds {
    @JvmStatic
    fun endAll(composer: ComposeContext, first: Boolean, second: Boolean, third: Boolean) {
        composer.endGroup(first)
        composer.endGroup(second)
        composer.endGroup(third)
    }
}
