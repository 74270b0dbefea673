package theme

import androidx.compose.runtime.CompositionLocal
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.TextUnitType
import app.theme.AppTheme
import app.theme.Spacing
import app.theme.SydarioColors
import app.theme.Typography

/** The app's theme under the names the Kotlin screens use. */
typealias AppColors = SydarioColors
typealias WalletColors = SydarioColors

/** The colors that AppTheme.content provides for the chosen theme. */
@Suppress("UNCHECKED_CAST")
val LocalAppColors: CompositionLocal<AppColors> = AppTheme.localColors.real as CompositionLocal<AppColors>

/**
 * The colors under the names that the Kotlin screens read. SydarioColors implements it, so that
 * `colors.text` and the like resolve wherever SydarioColors or AppColors is used.
 */
interface ThemeColorNames {
    val background: Color get() = Color((this as SydarioColors).bg0.toULong())
    val surface: Color get() = Color((this as SydarioColors).bg1.toULong())
    val surfaceVariant: Color get() = Color((this as SydarioColors).bg2.toULong())
    val card: Color get() = Color((this as SydarioColors).bg2.toULong())
    val chip: Color get() = Color((this as SydarioColors).bg3.toULong())
    val border: Color get() = Color((this as SydarioColors).borderDefault.toULong())
    val outline: Color get() = Color((this as SydarioColors).borderLight.toULong())
    val text: Color get() = Color((this as SydarioColors).text1.toULong())
    val textPrimary: Color get() = Color((this as SydarioColors).text1.toULong())
    val textSecondary: Color get() = Color((this as SydarioColors).text2.toULong())
    val textMuted: Color get() = Color((this as SydarioColors).text3.toULong())
    val accent: Color get() = Color((this as SydarioColors).accentGreen.toULong())
    val highlight: Color get() = Color((this as SydarioColors).accentBlue.toULong())
    val warning: Color get() = Color((this as SydarioColors).accentYellow.toULong())
    val error: Color get() = Color((this as SydarioColors).accentRed.toULong())
    val danger: Color get() = Color((this as SydarioColors).accentRed.toULong())
    /** Text on the accent: the background color, as the buttons draw it. */
    val onAccent: Color get() = Color((this as SydarioColors).bg0.toULong())
    /** Links in text: the blue accent. */
    val link: Color get() = Color((this as SydarioColors).accentBlue.toULong())
    val textTertiary: Color get() = Color((this as SydarioColors).text3.toULong())
    /** Icon tints of the settings rows. */
    val primary: Color get() = Color((this as SydarioColors).accentGreen.toULong())
    val secondary: Color get() = Color((this as SydarioColors).accentYellow.toULong())
    val tertiary: Color get() = Color((this as SydarioColors).accentBlue.toULong())
    val info: Color get() = Color((this as SydarioColors).accentBlue.toULong())
    /** The selected chip of the trade settings. */
    val accentPurple: Color get() = Color((this as SydarioColors).accentBlue.toULong())
    /** Lines between sections, and the chart's drag handle. */
    val divider: Color get() = Color((this as SydarioColors).borderDefault.toULong())
    /** The selected tab of a segmented row. */
    val surfaceSelected: Color get() = Color((this as SydarioColors).bg3.toULong())
    /** Text on surfaces and on the primary color (the receive screen's buttons). */
    val onSurface: Color get() = Color((this as SydarioColors).text1.toULong())
    val onPrimary: Color get() = Color((this as SydarioColors).bg0.toULong())
    /** The settings rows' icon badges and text fields. */
    val iconTint: Color get() = Color((this as SydarioColors).text2.toULong())
    val alertIconTint: Color get() = Color((this as SydarioColors).accentYellow.toULong())
    val inputBackground: Color get() = Color((this as SydarioColors).bg2.toULong())
}

val TitleTextStyle: TextStyle get() = Typography.bold20.real
val BodyTextStyle: TextStyle get() = Typography.normal13.real
val CaptionTextStyle: TextStyle get() = Typography.normal11.real
val LabelTextStyle: TextStyle get() = Typography.medium14.real
val SmallTextStyle: TextStyle get() = Typography.semiBold10.real
val OverlineTextStyle: TextStyle get() = Typography.semiBold11.real
val ButtonTextStyle: TextStyle get() = Typography.bold14.real
/** Typography.letterSpacing, a packed TextUnit: unit type in the high 32 bits, value in the low 32. */
val ButtonLetterSpacing: TextUnit
    get() = Typography.letterSpacing.let { TextUnit(Float.fromBits(it.toInt()), TextUnitType(it and (0xFFL shl 32))) }

val SmallCornerRadius: Dp get() = Spacing.small.dp
val LargeCornerRadius: Dp get() = Spacing.large.dp

fun boldText(size: Float): TextStyle = Typography.boldStyle(size).real
fun semiBoldText(size: Float): TextStyle = Typography.semiBoldStyle(size).real
fun monoText(size: Float): TextStyle = Typography.alternateStyle(size).real

/** The text styles under the names the PIN screens read. */
object AppType {
    val title: TextStyle get() = TitleTextStyle
    val body: TextStyle get() = BodyTextStyle
    val label: TextStyle get() = LabelTextStyle
    val chipLabel: TextStyle get() = CaptionTextStyle
    fun sized(size: Float): TextStyle = Typography.normalStyle(size).real
    val caption: TextStyle get() = CaptionTextStyle
    val labelSpacing: Long get() = Typography.letterSpacing
    val bodyStyle: TextStyle get() = BodyTextStyle
    val captionStyle: TextStyle get() = CaptionTextStyle
    fun styleOfSize(size: Float): TextStyle = sized(size)
    fun title(size: Float): TextStyle = boldText(size)
    fun label(size: Float): TextStyle = semiBoldText(size)
}

/** The dimensions under the names the PIN screens read. */
object AppDimens {
    val cornerRadius: Dp get() = Spacing.medium.dp
    val qrCornerRadius: Dp get() = Spacing.medium.dp
}

/** The text styles under the names the security settings read. */
object TextStyles {
    val caption: TextStyle get() = CaptionTextStyle
}
