// Stand-in for B3.ItemKeySelector, an R8-merged selector of the app's list keys: [kind] 6 is a saved
// address's id.
package B3

import com.sydario.wallet.service.SavedAddress

class ItemKeySelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = when (kind) {
        6 -> (item as SavedAddress).id
        else -> throw IllegalArgumentException("kind $kind")
    }
}
