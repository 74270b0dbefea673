// Stand-in for I.h_2, the minified holder of Compose's BasicTextField (String value): a(...) in its
// compiled form, the value, the change callback, the modifier, the text style, the keyboard options
// and the decoration box handed on (the callers leave the rest at their defaults).
package I

import U.p_2
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

// A composable lambda implements Function3 for the JVM, while Kotlin's checked cast rejects it by its arity.
@Suppress("UNCHECKED_CAST")
private fun <T> unchecked(value: Any): T = value as T

object h_2 {
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun a(
        value: String, onValueChange: l4.k_2, modifier: Modifier?, enabled: Boolean, readOnly: Boolean,
        textStyle: TextStyle?, keyboardOptions: KeyboardOptions?, keyboardActions: Any?, singleLine: Boolean, maxLines: Int,
        minLines: Int, visualTransformation: Any?, onTextLayout: Any?, interactionSource: Any?, cursorBrush: Any?,
        decorationBox: Any?, composer: p_2, changed: Int, changed1: Int, defaults: Int,
    ) {
        val decoration: (@Composable (@Composable () -> Unit) -> Unit)? = decorationBox?.let { unchecked(c0.b_2.content3<Any?>(it)) }
        val body: @Composable () -> Unit = {
            BasicTextField(
                value,
                { onValueChange(it) },
                modifier ?: Modifier,
                textStyle = textStyle ?: TextStyle.Default,
                keyboardOptions = keyboardOptions ?: KeyboardOptions.Default,
                decorationBox = decoration ?: { inner -> inner() },
            )
        }
        (body as (Composer, Int) -> Unit)(composer.real, 0)
    }
}
