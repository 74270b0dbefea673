// Stand-in for layout.InsetPadding, a made-up name of Compose's PaddingValues.
package layout

typealias InsetPadding = androidx.compose.foundation.layout.PaddingValues
