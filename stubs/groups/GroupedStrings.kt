// Stand-in for groups.GroupedStrings, a made-up name of an R8 outline: stringResource(id) inside a
// replace group with the given key.
package groups

import resources.StringRes
import runtime.ComposeContext

object GroupedStrings {
    @JvmStatic
    fun read(composer: ComposeContext, key: Int, id: Int, composer2: ComposeContext, isNode: Boolean): String {
        composer.startReplaceGroup(key)
        val text = StringRes.load(id, composer2)
        composer.endGroup(isNode)
        return text
    }
}
