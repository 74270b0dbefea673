/*
 * Lays out a scrolling info sheet: a title, body text, four bullet lines, two underlined link
 * texts and a full-width confirm button, with text from string resources and colors from the given
 * palette. The link texts hand context and an index to OpenUrlAction, and the button hands the
 * three state holders to ResetStateAction.
 */
package app.token.detail

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import app.groupbuy.ui.BulletedLine as InfoBullet
import app.theme.SydarioColors
import app.theme.SydarioRadius
import app.theme.SydarioType
import app.wallet.ui3.ConfirmButtonContent
import app.wallet.ui3.OpenUrlAction
import app.wallet.ui3.ResetStateAction

/**
 * The three flags are never read here, only passed to ResetStateAction, and context only reaches
 * OpenUrlAction.
 */
@Composable
internal fun ColumnScope.InfoSheetContent(
    colors: SydarioColors,
    context: Context,
    firstFlag: MutableState<Boolean>,
    secondFlag: MutableState<Boolean>,
    thirdFlag: MutableState<(() -> Unit)?>,
) {
    // Padding here sits outside the scroll, so the 40.dp bottom gap stays fixed while the content
    // scrolls inside it.
    Column(
        Modifier
            .fillMaxWidth()
            .padding(horizontal = 24.dp)
            .padding(bottom = 40.dp)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(stringResource(2131689806), color = colors.textPrimary, style = SydarioType.title)
        Text(stringResource(2131689805), color = colors.textSecondary, style = SydarioType.body)
        // The bullets get their own column so they sit 8.dp apart, tighter than the 16.dp between
        // the sheet's sections.
        Column(Modifier, verticalArrangement = Arrangement.spacedBy(8.dp)) {
            InfoBullet(stringResource(2131689801), colors)
            InfoBullet(stringResource(2131689802), colors)
            InfoBullet(stringResource(2131689803), colors)
            InfoBullet(stringResource(2131689804), colors)
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Keying remember on context keeps one click handler across recompositions; a new
            // context builds a fresh OpenUrlAction with index 0.
            Text(
                stringResource(2131689795),
                Modifier.clickable(onClick = remember(context) { OpenUrlAction(context, 0) }),
                color = colors.link,
                textDecoration = TextDecoration.Underline,
                style = SydarioType.label,
            )
            // Same as the first link, but it passes index 1.
            Text(
                stringResource(2131689771),
                Modifier.clickable(onClick = remember(context) { OpenUrlAction(context, 1) }),
                color = colors.link,
                textDecoration = TextDecoration.Underline,
                style = SydarioType.label,
            )
        }
        // remember has no keys, so the ResetStateAction built on first composition keeps the state
        // holders given then, even if later calls pass other ones.
        Button(
            onClick = remember { ResetStateAction(firstFlag, secondFlag, thirdFlag, 0) },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(SydarioRadius.md),
            colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.background),
            contentPadding = PaddingValues(vertical = 14.dp),
            content = ConfirmButtonContent,
        )
    }
}
