// Stand-in for A.d0_2, the minified name of foundation's RowScope.
package A

typealias d0_2 = androidx.compose.foundation.layout.RowScope
