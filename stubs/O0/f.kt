// Stand-in for O0.f, the minified name of Compose's AnnotatedString: the constructor takes the
// text, its spans and a defaults mask (the callers leave the spans out); `real` is the string.
package O0

import androidx.compose.ui.text.AnnotatedString

class f(text: String, @Suppress("UNUSED_PARAMETER") spans: List<*>?, @Suppress("UNUSED_PARAMETER") defaults: Int) {
    @JvmField
    val real = AnnotatedString(text)
}
