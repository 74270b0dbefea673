// Stand-in for G0.w0_2, the minified name of Compose's ClipboardManager interface.
package G0

typealias w0_2 = androidx.compose.ui.platform.ClipboardManager
