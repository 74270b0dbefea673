package app.token.detail

import androidx.compose.runtime.MutableState

/** Replaces the [index]-th entry of the list held by [target] with the new value. */
internal class ListItemSetter(
    private val target: MutableState<List<String>>,
    private val index: Int,
) : (String) -> Unit {
    override fun invoke(newValue: String) {
        // This changes a copy, so the previous list is left unchanged.
        val list = target.value.toMutableList()
        // An index outside the list throws IndexOutOfBoundsException.
        list[index] = newValue
        target.value = list
    }
}
