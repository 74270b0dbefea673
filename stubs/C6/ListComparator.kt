// Stand-in for C6.ListComparator, the class into which R8 merged the app's sortedBy comparators; only kind 7 is called.
package C6

import com.sydario.wallet.service.SavedAddress

/** Kind 7 orders saved addresses by lower-cased name, the order AddressBook keeps them in. */
class ListComparator(private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = when (kind) {
        7 -> compareValues((a as SavedAddress).name.lowercase(), (b as SavedAddress).name.lowercase())
        else -> throw IllegalArgumentException("ListComparator kind $kind")
    }
}
