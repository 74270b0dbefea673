/*
 * Shows a newly generated recovery phrase in a numbered grid three words wide, blurred and masked
 * until it is revealed, then offers to copy it and move on. Whether the phrase is revealed comes
 * from the caller, while the Copied label is this screen's own state. Copying goes through
 * sensitiveClip, which puts the joined phrase on the clipboard with the platform's
 * sensitive-content flag.
 */
package app.wallet.setup

import android.content.ClipData
import android.content.ClipDescription
import android.os.PersistableBundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.unit.dp
import theme.BodyTextStyle
import theme.LocalAppColors
import theme.SmallCornerRadius
import theme.TitleTextStyle
import theme.monoText

/**
 * The new phrase, hidden until [onReveal]; once shown it can be copied, and [onContinue] starts
 * the quiz.
 */
@Composable
fun WordsDisplayStep(words: List<String>, isRevealed: Boolean, onReveal: () -> Unit, onContinue: () -> Unit) {
    val colors = LocalAppColors.current
    val clipboard = LocalClipboardManager.current
    // The copied flag is never reset, so the button reads Copied for as long as this step stays in
    // the composition.
    val copied = remember { mutableStateOf(false) }
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text("Your recovery phrase", color = colors.text, style = TitleTextStyle)
        Text(
            "Write these ${words.size} words down in order and keep them safe. Anyone with them can take your funds.",
            color = colors.textSecondary,
            style = BodyTextStyle,
        )
        val grid = Modifier
            .fillMaxWidth()
            .background(colors.surface, RoundedCornerShape(SmallCornerRadius))
            .padding(16.dp)
        // When hidden, the grid is blurred and its cells show dots instead of words, so the words
        // are never drawn; where blur has no effect, the dots still hide them.
        Column(if (isRevealed) grid else grid.blur(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Positions are split into rows of three: 12 words make four full rows, and a count
            // not divisible by three leaves a shorter last row.
            for (row in words.indices.chunked(3)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    for (i in row) {
                        Text(
                            if (isRevealed) "${i + 1}. ${words[i]}" else "${i + 1}. •••••",
                            Modifier.weight(1f),
                            color = colors.text,
                            style = monoText(13f),
                        )
                    }
                }
            }
        }
        // Before the reveal only the Reveal button appears, so the phrase can be neither copied
        // nor confirmed until it has been shown.
        if (!isRevealed) {
            OutlinedButton(onClick = onReveal, modifier = Modifier.fillMaxWidth()) {
                Text("Reveal phrase", color = colors.text)
            }
        } else {
            OutlinedButton(
                onClick = {
                    clipboard.setClip(sensitiveClip(words.joinToString(" ")))
                    copied.value = true
                },
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(if (copied.value) "Copied" else "Copy phrase", color = colors.text)
            }
            Button(
                onClick = onContinue,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(SmallCornerRadius),
                colors = ButtonDefaults.buttonColors(containerColor = colors.accent, contentColor = colors.background),
                contentPadding = PaddingValues(vertical = 16.dp),
            ) {
                Text("I saved it")
            }
        }
    }
}

/** [text] as a clip flagged sensitive, which the system keeps out of its previews and history. */
fun sensitiveClip(text: String) = ClipEntry(ClipData.newPlainText("plain text", text).apply {
    // The sensitive flag goes into a new extras bundle on the clip description, set before the
    // clip is wrapped as a ClipEntry and handed to the clipboard.
    description.extras = PersistableBundle().apply { putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true) }
})
