// Stand-in for i.i_2, the minified name of androidx.fragment's FragmentActivity (the activity
// the biometric prompt needs; the app's MainActivity is one).
package i

typealias i_2 = androidx.fragment.app.FragmentActivity
