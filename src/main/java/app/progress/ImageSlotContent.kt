package app.progress

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import coil.compose.SubcomposeAsyncImageScope

class ImageSlotContent(
    private val model: String,
    private val alpha: Float,
    private val modifier: Modifier,
    private val kind: Int
) {
    /**
     * scope and data are not read; output depends only on model, alpha and modifier.
     */
    @Composable
    operator fun invoke(
        scope: SubcomposeAsyncImageScope,
        data: Any
    ) {
        // kind only tells which painter state this slot receives; every slot draws the same content
        ImageContent(model, alpha, modifier)
    }
}
