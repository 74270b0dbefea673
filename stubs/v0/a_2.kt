// Stand-in for v0.a_2, the minified name of Compose's HapticFeedback interface.
package v0

typealias a_2 = androidx.compose.ui.hapticfeedback.HapticFeedback
