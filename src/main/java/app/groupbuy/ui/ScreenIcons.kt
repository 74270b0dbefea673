/*
 * Supplies five filled icons drawn on a 24 by 24 viewport at a default size of 24dp: a building
 * with columns, a bolt, a cross, three filter bars and a clock with a circular arrow. Each getter
 * follows the same pattern. It reads its private nullable field and returns the field when it is
 * set. Otherwise it builds the vector with ImageVector.Builder, stores it in the field and returns
 * it. Each field belongs to one getter, so the getters can be called in any order. Every path is
 * filled with solid black, so a caller sets the color with a tint, as WalletSetupScreen does.
 */
package app.groupbuy.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Stays null until getAccountBalanceIcon first completes. No other code in this file writes it.
 */
private var AccountBalanceIcon: ImageVector? = null

/**
 * Built on the first call and cached in AccountBalanceIcon. Later calls return that same instance.
 */
fun getAccountBalanceIcon(): ImageVector {
    var value = AccountBalanceIcon
    // When the field is already set, the code returns here, so the paths below are built only
    // while the field is still null.
    if (value != null) return value
    value = ImageVector.Builder(
        name = "Filled.AccountBalance",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
    ).apply {
        // This is the first of three columns. Each is 3 units wide and 7 tall, running from y 10
        // to y 17. The columns start at x 4, 10.5 and 17, so the gaps between them are 3.5 units.
        path(fill = SolidColor(Color.Black)) {
            moveTo(4.0f, 10.0f)
            horizontalLineToRelative(3.0f)
            verticalLineToRelative(7.0f)
            horizontalLineToRelative(-3.0f)
            close()
        }
        path(fill = SolidColor(Color.Black)) {
            moveTo(10.5f, 10.0f)
            horizontalLineToRelative(3.0f)
            verticalLineToRelative(7.0f)
            horizontalLineToRelative(-3.0f)
            close()
        }
        path(fill = SolidColor(Color.Black)) {
            // The base bar spans x 2 to 22 and y 19 to 22. That leaves a 2-unit gap under the
            // columns, which end at y 17.
            moveTo(2.0f, 19.0f)
            horizontalLineToRelative(20.0f)
            verticalLineToRelative(3.0f)
            horizontalLineToRelative(-20.0f)
            close()
        }
        path(fill = SolidColor(Color.Black)) {
            moveTo(17.0f, 10.0f)
            horizontalLineToRelative(3.0f)
            verticalLineToRelative(7.0f)
            horizontalLineToRelative(-3.0f)
            close()
        }
        path(fill = SolidColor(Color.Black)) {
            // The roof goes from the apex (12,1) down to (2,6), then down to (2,8), across to
            // (22,8) and up to (22,6), and close returns to the apex. Its bottom edge at y 8 sits
            // 2 units above the columns.
            moveTo(12.0f, 1.0f)
            lineToRelative(-10.0f, 5.0f)
            lineToRelative(0.0f, 2.0f)
            lineToRelative(20.0f, 0.0f)
            lineToRelative(0.0f, -2.0f)
            close()
        }
    }.build()
    // The field is assigned only after build() returns, so it is either null or a finished vector.
    AccountBalanceIcon = value
    return value
}

/**
 * Stays null until getBoltIcon first completes.
 */
private var BoltIcon: ImageVector? = null

/**
 * Built on the first call and cached in BoltIcon. Later calls return that same instance.
 */
fun getBoltIcon(): ImageVector {
    var value = BoltIcon
    if (value != null) return value
    value = ImageVector.Builder(
        name = "Filled.Bolt",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            // The outline is one closed shape. Tracing the relative moves: from the bottom tip
            // (11,21) it goes left to (10,21), up to (11,14), left to x 7.5, and curves to about
            // (7.19,13.22). It then curves up to the top at (13,3), goes right to (14,3), down to
            // (13,10) and right to (16.5,10). After a short curve to about (16.9,10.66), it curves
            // back to (11,21).
            moveTo(11.0f, 21.0f)
            horizontalLineToRelative(-1.0f)
            lineToRelative(1.0f, -7.0f)
            horizontalLineTo(7.5f)
            curveToRelative(-0.58f, 0.0f, -0.57f, -0.32f, -0.38f, -0.66f)
            curveToRelative(0.19f, -0.34f, 0.05f, -0.08f, 0.07f, -0.12f)
            curveTo(8.48f, 10.94f, 10.42f, 7.54f, 13.0f, 3.0f)
            horizontalLineToRelative(1.0f)
            lineToRelative(-1.0f, 7.0f)
            horizontalLineToRelative(3.5f)
            curveToRelative(0.49f, 0.0f, 0.56f, 0.33f, 0.47f, 0.51f)
            lineToRelative(-0.07f, 0.15f)
            curveTo(12.96f, 17.55f, 11.0f, 21.0f, 11.0f, 21.0f)
            close()
        }
    }.build()
    BoltIcon = value
    return value
}

/**
 * Stays null until getCloseIcon first completes.
 */
private var CloseIcon: ImageVector? = null

/**
 * Built on the first call and cached in CloseIcon. Later calls return that same instance.
 */
fun getCloseIcon(): ImageVector {
    var value = CloseIcon
    if (value != null) return value
    value = ImageVector.Builder(
        name = "Filled.Close",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            // The twelve points trace an X whose two bars cross at (12,12). Each outer corner sits
            // 1.41 units in from a corner of the 5 to 19 square, and each inner notch sits 1.41
            // units from the center, for example at (12,10.59) and (13.41,12).
            moveTo(19.0f, 6.41f)
            lineTo(17.59f, 5.0f)
            lineTo(12.0f, 10.59f)
            lineTo(6.41f, 5.0f)
            lineTo(5.0f, 6.41f)
            lineTo(10.59f, 12.0f)
            lineTo(5.0f, 17.59f)
            lineTo(6.41f, 19.0f)
            lineTo(12.0f, 13.41f)
            lineTo(17.59f, 19.0f)
            lineTo(19.0f, 17.59f)
            lineTo(13.41f, 12.0f)
            close()
        }
    }.build()
    CloseIcon = value
    return value
}

/**
 * Stays null until getFilterListIcon first completes.
 */
private var FilterListIcon: ImageVector? = null

/**
 * Built on the first call and cached in FilterListIcon. Later calls return that same instance.
 */
fun getFilterListIcon(): ImageVector {
    var value = FilterListIcon
    if (value != null) return value
    value = ImageVector.Builder(
        name = "Filled.FilterList",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            // The path has three closed subpaths, because each moveTo starts a new bar. The bars
            // are 4 units wide at x 10 to 14, y 16 to 18; 18 units wide at x 3 to 21, y 6 to 8;
            // and 12 units wide at x 6 to 18, y 11 to 13.
            moveTo(10.0f, 18.0f)
            horizontalLineToRelative(4.0f)
            verticalLineToRelative(-2.0f)
            horizontalLineToRelative(-4.0f)
            verticalLineToRelative(2.0f)
            close()
            moveTo(3.0f, 6.0f)
            verticalLineToRelative(2.0f)
            horizontalLineToRelative(18.0f)
            lineTo(21.0f, 6.0f)
            lineTo(3.0f, 6.0f)
            close()
            moveTo(6.0f, 13.0f)
            horizontalLineToRelative(12.0f)
            verticalLineToRelative(-2.0f)
            lineTo(6.0f, 11.0f)
            verticalLineToRelative(2.0f)
            close()
        }
    }.build()
    FilterListIcon = value
    return value
}

/**
 * Stays null until getHistoryIcon first completes.
 */
private var HistoryIcon: ImageVector? = null

/**
 * Built on the first call and cached in HistoryIcon. Later calls return that same instance.
 */
fun getHistoryIcon(): ImageVector {
    var value = HistoryIcon
    if (value != null) return value
    value = ImageVector.Builder(
        name = "Filled.History",
        defaultWidth = 24.0.dp,
        defaultHeight = 24.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f,
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            // The outer ring is a 9-unit arc around (13,12), drawn from the top (13,3) to the left
            // point (4,12). There the arrowhead runs to (1,12), then to about (4.96,16.03), then
            // back to (9,12) and (6,12). The inner edge follows a 7-unit circle. Each
            // reflectiveCurveToRelative mirrors the previous control point, so the quarter arcs
            // join smoothly.
            moveTo(13.0f, 3.0f)
            curveToRelative(-4.97f, 0.0f, -9.0f, 4.03f, -9.0f, 9.0f)
            lineTo(1.0f, 12.0f)
            lineToRelative(3.89f, 3.89f)
            lineToRelative(0.07f, 0.14f)
            lineTo(9.0f, 12.0f)
            lineTo(6.0f, 12.0f)
            curveToRelative(0.0f, -3.87f, 3.13f, -7.0f, 7.0f, -7.0f)
            reflectiveCurveToRelative(7.0f, 3.13f, 7.0f, 7.0f)
            reflectiveCurveToRelative(-3.13f, 7.0f, -7.0f, 7.0f)
            curveToRelative(-1.93f, 0.0f, -3.68f, -0.79f, -4.94f, -2.06f)
            lineToRelative(-1.42f, 1.42f)
            curveTo(8.27f, 19.99f, 10.51f, 21.0f, 13.0f, 21.0f)
            curveToRelative(4.97f, 0.0f, 9.0f, -4.03f, 9.0f, -9.0f)
            reflectiveCurveToRelative(-4.03f, -9.0f, -9.0f, -9.0f)
            close()
            // The clock hand starts at (12,8) and runs 5 units down to (12,13). It then turns
            // toward about (16.28,15.54) and (17,14.33) and returns by way of (13.5,12.25) and
            // (13.5,8). That makes the vertical stroke 1.5 units wide.
            moveTo(12.0f, 8.0f)
            verticalLineToRelative(5.0f)
            lineToRelative(4.28f, 2.54f)
            lineToRelative(0.72f, -1.21f)
            lineToRelative(-3.5f, -2.08f)
            lineTo(13.5f, 8.0f)
            lineTo(12.0f, 8.0f)
            close()
        }
    }.build()
    HistoryIcon = value
    return value
}

/** The trenchscope pager's empty-page icon (Filled.AutoAwesome), built at its first use. */
var extraIconCacheA: ImageVector? = null
