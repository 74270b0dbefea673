// Stand-in for B.c_2, the minified name of Compose's LazyItemScope.
package B

typealias c_2 = androidx.compose.foundation.lazy.LazyItemScope
