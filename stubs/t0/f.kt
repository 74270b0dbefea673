// Stand-in for t0.f, the minified name of Compose's ImageVector.
package t0

typealias f = androidx.compose.ui.graphics.vector.ImageVector
