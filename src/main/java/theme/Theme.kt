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

/** The colors that AppTheme.content provides for the chosen theme. */
@Suppress("UNCHECKED_CAST")
val LocalAppColors: CompositionLocal<AppColors> = AppTheme.localColors.real as CompositionLocal<AppColors>

val AppColors.background: Color get() = Color(bg0.toULong())
val AppColors.surface: Color get() = Color(bg1.toULong())
val AppColors.surfaceVariant: Color get() = Color(bg2.toULong())
val AppColors.card: Color get() = Color(bg2.toULong())
val AppColors.chip: Color get() = Color(bg3.toULong())
val AppColors.border: Color get() = Color(borderDefault.toULong())
val AppColors.outline: Color get() = Color(borderLight.toULong())
val AppColors.text: Color get() = Color(text1.toULong())
val AppColors.textPrimary: Color get() = Color(text1.toULong())
val AppColors.textSecondary: Color get() = Color(text2.toULong())
val AppColors.textMuted: Color get() = Color(text3.toULong())
val AppColors.accent: Color get() = Color(accentGreen.toULong())
val AppColors.highlight: Color get() = Color(accentBlue.toULong())
val AppColors.warning: Color get() = Color(accentYellow.toULong())
val AppColors.error: Color get() = Color(accentRed.toULong())
/** Text on the accent: the background color, as the buttons draw it. */
val AppColors.onAccent: Color get() = Color(bg0.toULong())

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
