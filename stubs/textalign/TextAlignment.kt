// Stand-in for textalign.TextAlignment, a made-up name of Compose's TextAlign (1 Left, 2 Right,
// 3 Center, 4 Justify, 5 Start, 6 End).
package textalign

import androidx.compose.ui.text.style.TextAlign

class TextAlignment(val value: Int) {
    val real: TextAlign
        get() = when (value) {
            1 -> TextAlign.Left
            2 -> TextAlign.Right
            3 -> TextAlign.Center
            4 -> TextAlign.Justify
            6 -> TextAlign.End
            else -> TextAlign.Start
        }
}
