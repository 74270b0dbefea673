/*
 * Draws the phrase quiz: a label and a row of choice buttons for each word position being checked,
 * plus buttons to paste the whole phrase or go back to it. The step keeps no state, since picks
 * arrive in selectedWords and each tap goes to a callback, so the caller records picks and decides
 * when the quiz passes. verifyIndices, selectedWords and quizOptions line up by quiz slot, while
 * words is indexed by position in the phrase.
 */
package app.wallet.setup

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.unit.dp
import theme.BodyTextStyle
import theme.LabelTextStyle
import theme.LocalAppColors
import theme.TitleTextStyle

/**
 * The quiz: for each position of [verifyIndices], its four choices; a pick goes to [onWordPicked]
 * with the quiz slot. [onPaste] takes the whole phrase from the clipboard; [onBack] shows the
 * phrase again.
 */
@Composable
fun WordsCheckStep(
    words: List<String>,
    verifyIndices: List<Int>,
    selectedWords: List<String?>,
    quizOptions: List<List<String>>,
    onWordPicked: (Int, String) -> Any?,
    onBack: () -> Unit,
    onPaste: (String) -> Any,
) {
    val colors = LocalAppColors.current
    val clipboard = LocalClipboardManager.current
    Column(
        Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text("Verify your phrase", color = colors.text, style = TitleTextStyle)
        Text("Pick the right word for each position.", color = colors.textSecondary, style = BodyTextStyle)
        // slot is the place in the quiz and index is the word's place in the phrase; the label
        // shows index + 1, so index 0 reads Word #1.
        for ((slot, index) in verifyIndices.withIndex()) {
            val picked = selectedWords.getOrNull(slot)
            Text(
                "Word #${index + 1}" + if (picked != null) ": $picked" else "",
                color = if (picked == null) colors.text else if (picked == words[index]) colors.accent else colors.error,
                style = LabelTextStyle,
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // A slot with no options gets an empty row instead of an error.
                for (option in quizOptions.getOrElse(slot) { emptyList() }) {
                    OutlinedButton(onClick = { onWordPicked(slot, option) }, modifier = Modifier.weight(1f)) {
                        Text(option, color = colors.text, style = BodyTextStyle)
                    }
                }
            }
        }
        // Paste does nothing when the clipboard holds no text; otherwise the whole clipboard text
        // goes to onPaste without any check.
        TextButton(onClick = { clipboard.getText()?.text?.let { onPaste(it) } }) {
            Text("Paste phrase", color = colors.link)
        }
        TextButton(onClick = onBack) {
            Text("Show phrase again", color = colors.textSecondary)
        }
    }
}
