// Stand-in for n0.V_2, the minified name of Compose's SolidColor brush.
package n0

typealias V_2 = androidx.compose.ui.graphics.SolidColor
