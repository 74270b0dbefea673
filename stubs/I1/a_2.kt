// Stand-in for I1.a_2, androidx.fragment's minified BackStackRecord: a transaction of the given
// fragment manager; e(...) adds a fragment, d(allowStateLoss) commits.
package I1

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class a_2(fragmentManager: FragmentManager) {
    private val transaction = fragmentManager.beginTransaction()

    fun e(containerViewId: Int, fragment: Fragment, tag: String?) {
        transaction.add(containerViewId, fragment, tag)
    }

    fun d(allowStateLoss: Boolean): Int =
        if (allowStateLoss) transaction.commitAllowingStateLoss() else transaction.commit()
}
