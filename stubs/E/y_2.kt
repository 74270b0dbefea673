// Stand-in for E.y_2, the minified name of Compose's PagerScope.
package E

typealias y_2 = androidx.compose.foundation.pager.PagerScope
