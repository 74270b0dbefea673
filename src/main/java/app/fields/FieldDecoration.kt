package app.fields

import U.p_2
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import theme.AppColors

/**
 * The decoration box of a settings text field (kind 5: the custom RPC URL's): the field itself; the
 * field's own style draws it on the card.
 */
class FieldDecoration(
    @Suppress("UNUSED_PARAMETER") colors: AppColors,
    @Suppress("UNUSED_PARAMETER") state: MutableState<*>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : Function3<Any?, p_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(innerTextField: Any?, composer: p_2, changed: Int) {
        val inner = innerTextField as (Composer, Int) -> Unit
        val body: @Composable () -> Unit = { Box { inner(androidx.compose.runtime.currentComposer, 0) } }
        (body as (Composer, Int) -> Unit)(composer.real, 0)
    }
}
