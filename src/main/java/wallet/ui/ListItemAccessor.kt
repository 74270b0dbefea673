package wallet.ui

class ListItemAccessor(
    private val list: List<*>,
    private val kind: Int,
) : (Any?) -> Any? {
    // The content type is always null; reading the item still checks the index
    override fun invoke(index: Any?): Any? {
        // The index arrives boxed. An out-of-range index throws here.
        val idx = (index as Number).toInt()
        list[idx]
        return null
    }
}
