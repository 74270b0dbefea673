package app.theme

import androidx.compose.ui.text.TextStyle
import theme.BodyTextStyle
import theme.LabelTextStyle
import theme.TitleTextStyle
import theme.boldText
import theme.monoText
import theme.semiBoldText

/** The text styles of the Typography under the names that the sheets read. */
object SydarioType {
    val title: TextStyle get() = TitleTextStyle
    val body: TextStyle get() = BodyTextStyle
    val label: TextStyle get() = LabelTextStyle
    fun semiBold(size: Float): TextStyle = semiBoldText(size)
    fun mono(size: Float): TextStyle = monoText(size)
    fun heading(size: Float): TextStyle = boldText(size)
}
