// Stand-in for lazylist.ItemScope, a made-up name of Compose's LazyItemScope.
package lazylist

typealias ItemScope = androidx.compose.foundation.lazy.LazyItemScope
