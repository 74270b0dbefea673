/*
 * Renders a position's PnL card and offers three ways to export it. The inner card records its own
 * drawing into a graphics layer and then replays it, so the layer always holds a snapshot that
 * SaveImageJob can turn into an image. Share and Post both send one summary string built from the
 * symbol, the signed SOL PnL, the USD PnL and the optional ROI. A saved flag shows "Saved to
 * gallery", and an effect keyed on that flag hands it to resetCopiedState.
 */
package app.trade

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.layer.drawLayer
import androidx.compose.ui.graphics.rememberGraphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import app.pnl.TopBarActions
import app.pnl.ActionButtonContent
import app.pnl.GradientBackgroundDrawer
import app.pnl.PnLCardData
import app.pnl.SaveImageJob
import app.pnl.resetCopiedState
import kotlinx.coroutines.launch
import theme.BodyTextStyle
import theme.CaptionTextStyle
import theme.LabelTextStyle
import theme.LocalAppColors
import theme.TitleTextStyle
import theme.boldText

/**
 * The PnL card of a position ([data]): the token, its PnL in SOL and USD with the ROI, what was
 * bought and sold and what is held now, over a gradient in the PnL's colour. Save writes the card
 * to the gallery (SaveImageJob, as sydario_pnl_<SYMBOL>), Share hands its summary to a share
 * intent and Post opens it on X; Done ([onDismiss]) closes it.
 */
@Composable
fun TradeResultDialog(data: PnLCardData, onDismiss: () -> Unit) {
    val colors = LocalAppColors.current
    val context = LocalContext.current
    val haptic = v0.b_2(LocalHapticFeedback.current)
    val scope = rememberCoroutineScope()
    val layer = q0.c_2(rememberGraphicsLayer())
    val saved = remember { U.Z_2(mutableStateOf(false)) }
    // Keyed on saved.value, so the effect restarts on every change of the flag, including when it
    // turns back to false.
    LaunchedEffect(saved.value) { resetCopiedState(saved) }
    // Zero counts as a gain, so a break-even card is tinted green.
    val tint = if (data.pnlUsd >= 0) colors.accentGreen else colors.accentRed
    // For BONK with pnlSol 0.5, pnlUsd -3.2 and roi null, this gives "BONK +0.5 SOL (-$3.20)".
    // With roi 12.5 it ends in ", +12.5%)" instead.
    val summary = "${data.tokenSymbol} ${signed(data.pnlSol)} SOL (${usd(data.pnlUsd)}" +
        (data.roi?.let { ", ${signed(it)}%" } ?: "") + ")"
    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
        Row {
            Text("PnL card", Modifier.weight(1f), color = colors.textPrimary, style = TitleTextStyle)
            TopBarActions(colors, onDismiss).invoke(this, U.p_2.of(currentComposer), 0)
        }
        // drawWithContent comes first in the chain, so the recording covers the clipped surface,
        // the gradient and the padded text. The saved image is therefore the whole rounded card.
        Column(
            Modifier.fillMaxWidth()
                .drawWithContent {
                    // The content is recorded into the layer and then drawn from it. Without
                    // drawLayer the card would not appear on screen, and without record the layer
                    // would be empty for Save.
                    layer.real.record { this@drawWithContent.drawContent() }
                    drawLayer(layer.real)
                }
                .clip(RoundedCornerShape(16.dp)).background(colors.surface)
                .drawBehind { GradientBackgroundDrawer(tint).invoke(p0.d_2(this)) }
                .padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(data.tokenName, color = colors.textSecondary, style = BodyTextStyle)
            Text(data.tokenSymbol, color = colors.textPrimary, style = LabelTextStyle)
            Text("${signed(data.pnlSol)} SOL", color = androidx.compose.ui.graphics.Color(tint.toULong()), style = boldText(28f))
            Text(usd(data.pnlUsd) + (data.roi?.let { " · ${signed(it)}%" } ?: ""), color = colors.textPrimary, style = LabelTextStyle)
            // Bought and sold keep four fixed decimals, unlike the PnL, which signed trims.
            Text("Bought ${"%.4f".format(data.buySol)} SOL (${usd(data.buyUsd)})", color = colors.textSecondary, style = CaptionTextStyle)
            Text("Sold ${"%.4f".format(data.sellSol)} SOL (${usd(data.sellUsd)})", color = colors.textSecondary, style = CaptionTextStyle)
            // The held line appears only when currentValueUsd is not null.
            data.currentValueUsd?.let { Text("Held ${usd(it)}", color = colors.textSecondary, style = CaptionTextStyle) }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            val composer = U.p_2.of(currentComposer)
            // The save runs in the composition's scope, so leaving the screen cancels a pending
            // save.
            OutlinedButton({ scope.launch { SaveImageJob(layer, context, data, haptic, saved).run() } }, Modifier.weight(1f)) {
                ActionButtonContent.ICON_LABEL.invoke(this, composer, 0)
            }
            OutlinedButton({
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when context is not an
                // Activity.
                val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, summary)
                context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }, Modifier.weight(1f)) { ActionButtonContent.SHARE.invoke(this, composer, 0) }
            OutlinedButton({
                // Uri.encode escapes the summary's spaces, "$", "%", "+" and parentheses for the
                // query. Without it, "+" would be read as a space.
                val post = Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/intent/tweet?text=" + Uri.encode(summary)))
                context.startActivity(post.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            }, Modifier.weight(1f)) { ActionButtonContent.X_LABEL.invoke(this, composer, 0) }
        }
        if (saved.value) Text("Saved to gallery", color = colors.accent, style = CaptionTextStyle)
    }
}

/**
 * Adds "+" for zero and gains, then trims trailing zeros and a bare dot. So 1.2 gives "+1.2" and
 * 2.0 gives "+2". Rounding happens first, so -0.00001 gives "-0".
 */
private fun signed(value: Double) = (if (value >= 0) "+" else "") + "%.4f".format(value).trimEnd('0').trimEnd('.')

/**
 * The minus goes before the dollar sign and the digits use the absolute value, so -3.456 gives
 * "-$3.46" and 0 gives "$0.00".
 */
private fun usd(value: Double) = (if (value < 0) "-$" else "$") + "%.2f".format(Math.abs(value))
