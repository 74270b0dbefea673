// Stand-in for A.IndexKey, an R8-merged key function of the app's lazy lists: the key of the item at
// an index is [selector]'s key of that item of [list] ([kind] tells the merged lambdas apart).
package A

class IndexKey(private val selector: (Any?) -> Any?, @Suppress("UNUSED_PARAMETER") kind: Int, private val list: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = selector(list[index])!!
}
