// Stand-in for G0.o0_2, the minified name of Compose's UriHandler, around the real one: a(uri) is
// openUri(uri).
package G0

import androidx.compose.ui.platform.UriHandler

class o0_2(@JvmField val real: UriHandler) : UriHandler by real {
    fun a(uri: String) = real.openUri(uri)
}
