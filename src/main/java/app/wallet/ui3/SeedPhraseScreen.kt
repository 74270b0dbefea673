/*
 * Draws a screen that exports a wallet's recovery words and private key. It is a composable called
 * with the scaffold's inner padding. When authentication is required and isUnlocked is false, it
 * shows RevealSeedCard, whose submit and biometric callbacks are handed the isUnlocked State, and
 * the content appears once that State reads true. Otherwise it shows a warning, the wallet name
 * with a shortened address, the seed words behind a tap overlay and the private key blurred until
 * tapped. Copy buttons appear only after the matching reveal. Every text and flag lives in a State
 * passed in from outside, so this class keeps no state of its own.
 */
package app.wallet.ui3

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sydario.wallet.R
import app.theme.SydarioRadius as Radius
import app.theme.SydarioType as Typography
import app.wallet.setup.sensitiveClip
import theme.AppColors

/**
 * The constructor takes State holders rather than plain values, so writes made here (reveal,
 * copied) and writes made by the view model both trigger recomposition of the same screen.
 */
class SeedPhraseScreen(
    private val requiresAuth: Boolean,
    private val focusRequester: FocusRequester,
    private val viewModel: ExportKeyViewModel,
    private val context: Context,
    private val palette: AppColors,
    private val isUnlocked: MutableState<Boolean>,
    private val inputText: MutableState<String>,
    private val errorText: MutableState<String>,
    private val isVerifying: MutableState<Boolean>,
    private val clipboardManager: ClipboardManager,
    private val uiState: State<ExportKeyUiState>,
    private val hapticFeedback: HapticFeedback,
    private val isRevealed: MutableState<Boolean>,
    private val seedCopied: MutableState<Boolean>,
    private val isKeyRevealed: MutableState<Boolean>,
    private val keyCopied: MutableState<Boolean>,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        // With requiresAuth false the secrets show at once. With it true, only isUnlocked turning
        // true switches to the else branch on the next recomposition.
        if (requiresAuth && !isUnlocked.value) {
            // Keyed on viewModel, the lambda is kept across recompositions so RevealSeedCard gets
            // a stable callback. It captures the State objects, not their values, so later input
            // is still handled.
            val onSubmit = remember(viewModel) {
                { input: String -> viewModel.verifyPassword(input, errorText, inputText, isUnlocked) }
            }
            // Keyed on context: a new Context yields a new lambda, and the same Context reuses the
            // old one.
            val onBiometric = remember(context) {
                { unlockWithBiometrics(context, isUnlocked) }
            }

            // Reading each State's value here subscribes this branch to it, so typing, a new error
            // message or a change in verifying state redraws the card.
            RevealSeedCard(
                Modifier
                    .fillMaxSize()
                    .padding(innerPadding),
                inputText.value,
                errorText.value,
                isVerifying.value,
                focusRequester,
                onSubmit,
                onBiometric,
                palette,
            )
        } else {
            // innerPadding sits outside the scroll so content stays clear of the bars. The 24.dp
            // padding sits inside it, so that spacing scrolls with the content.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(innerPadding)
                    .verticalScroll(rememberScrollState())
                    .padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                // Warning
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(palette.error.copy(alpha = 0.08f), RoundedCornerShape(Radius.banner))
                        .padding(14.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // The icon has no contentDescription because the title text beside it carries
                    // the meaning.
                    Icon(
                        imageVector = warningIcon(),
                        contentDescription = null,
                        modifier = Modifier.size(20.dp),
                        tint = palette.error
                    )
                    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                        Text(
                            text = stringResource(R.string.private_key_warning_title),
                            color = palette.error,
                            style = Typography.semiBold(14f)
                        )

                        Text(
                            text = "Anyone with your private key has full access to your wallet. Screenshots are blocked on this screen.",
                            color = palette.textSecondary,
                            style = Typography.body
                        )
                    }
                }

                // Wallet name with a shortened address
                val walletName = uiState.value.walletName
                // An empty wallet name hides the whole row, address included, even when an address
                // exists.
                if (walletName.isNotEmpty()) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(palette.surface, RoundedCornerShape(Radius.card))
                            .padding(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Icon(
                            imageVector = archiveIcon(),
                            contentDescription = null,
                            modifier = Modifier.size(18.dp),
                            tint = palette.accent
                        )
                        Column {
                            Text(
                                text = walletName,
                                color = palette.text,
                                style = Typography.semiBold(14f)
                            )
                            val address = uiState.value.publicAddress
                            // Keeps the first and last four characters, e.g. a 42-character
                            // address becomes 4 + 3 + 4 = 11 characters. take and takeLast accept
                            // short strings, so "abcdef" shows as "abcd...cdef" with the middle
                            // characters repeated.
                            if (address.isNotEmpty()) {
                                Text(
                                    text = address.take(4) + "..." + address.takeLast(4),
                                    color = palette.textMuted,
                                    style = Typography.mono(11f)
                                )
                            }
                        }
                    }
                }

                // The seed section, including its label and copy button, appears only when there
                // are words. The private key section below is shown in every case.
                if (uiState.value.seedPhraseWords.isNotEmpty()) {
                    Text(
                        text = stringResource(R.string.seed_phrase),
                        color = palette.textMuted,
                        style = Typography.label
                    )

                    Box(modifier = Modifier.fillMaxWidth()) {
                        // isCompact is the opposite of isRevealed, so the list is drawn compact
                        // while the overlay covers it and full once revealed.
                        SavedItemsList(
                            items = uiState.value.seedPhraseWords,
                            isCompact = !isRevealed.value
                        )
                        // matchParentSize makes the overlay cover exactly the list's measured area
                        // without changing the Box size. A tap anywhere on it sets isRevealed,
                        // which removes the overlay and adds the copy button below.
                        if (!isRevealed.value) {
                            // Unkeyed remember is enough because isRevealed is a constructor field
                            // whose State instance does not change between recompositions.
                            val reveal = remember { { isRevealed.value = true } }
                            // Overlay covering the hidden words until tapped
                            Box(
                                modifier = Modifier
                                    .matchParentSize()
                                    .clickable(onClick = reveal),
                                contentAlignment = Alignment.Center
                            ) {
                                Row(
                                    modifier = Modifier
                                        .background(palette.surface.copy(alpha = 0.9f), RoundedCornerShape(Radius.card))
                                        .padding(horizontal = 16.dp, vertical = 10.dp),
                                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                                    verticalAlignment = Alignment.CenterVertically
                                ) {
                                    Icon(
                                        imageVector = visibilityIcon(),
                                        contentDescription = null,
                                        modifier = Modifier.size(16.dp),
                                        tint = palette.text
                                    )
                                    Text(
                                        text = stringResource(R.string.tap_to_reveal),
                                        color = palette.text,
                                        style = Typography.semiBold(13f)
                                    )
                                }
                            }
                        }
                    }

                    // The copy button exists only after the words are revealed, so nothing can be
                    // copied while they are hidden.
                    if (isRevealed.value) {
                        // Words are joined with single spaces, e.g. ["alpha", "beta", "gamma"]
                        // becomes "alpha beta gamma". The result goes through sensitiveClip before
                        // reaching the clipboard, and uiState.value is read inside the lambda, so
                        // the words current at click time are copied.
                        val copySeed = remember(clipboardManager, uiState, hapticFeedback) {
                            {
                                clipboardManager.setClip(sensitiveClip(uiState.value.seedPhraseWords.joinToString(" ")))
                                hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                                // Nothing in this class sets seedCopied back to false, so the
                                // button keeps its copied state for as long as the outside State
                                // holds true.
                                seedCopied.value = true
                            }
                        }
                        Button(
                            onClick = copySeed,
                            modifier = Modifier.fillMaxWidth(),
                            shape = RoundedCornerShape(Radius.card),
                            colors = ButtonDefaults.buttonColors(
                                containerColor = palette.surfaceVariant,
                                contentColor = palette.text
                            ),
                            contentPadding = PaddingValues(vertical = 12.dp)
                        ) {
                            // The button's label and icon come from CopyButtonContent, chosen by
                            // the seedCopied flag.
                            CopyButtonContent(seedCopied.value)
                        }
                    }
                }

                Text(
                    text = stringResource(R.string.private_key),
                    color = palette.textMuted,
                    style = Typography.label
                )

                // The Box stacks the tap overlay on the key text. The blur is added through then
                // only while isKeyRevealed is false, so revealing drops the modifier instead of
                // drawing a zero blur.
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The key stays blurred until the user taps to reveal it
                    Text(
                        text = uiState.value.privateKey,
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(palette.surface, RoundedCornerShape(Radius.card))
                            .padding(12.dp)
                            .then(if (!isKeyRevealed.value) Modifier.blur(10.dp) else Modifier),
                        color = palette.textSecondary,
                        style = Typography.mono(11f)
                    )
                    // This reveal is separate from the seed one: isKeyRevealed and isRevealed are
                    // different States, so showing the words leaves the key blurred and the
                    // reverse.
                    if (!isKeyRevealed.value) {
                        // Like the seed overlay, an unkeyed remember suffices because the
                        // isKeyRevealed State instance stays the same.
                        val revealKey = remember { { isKeyRevealed.value = true } }
                        Box(
                            modifier = Modifier
                                .matchParentSize()
                                .clickable(onClick = revealKey),
                            contentAlignment = Alignment.Center
                        ) {
                            Row(
                                modifier = Modifier
                                    .background(palette.surface.copy(alpha = 0.9f), RoundedCornerShape(Radius.card))
                                    .padding(horizontal = 16.dp, vertical = 10.dp),
                                horizontalArrangement = Arrangement.spacedBy(8.dp),
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Icon(
                                    imageVector = visibilityIcon(),
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp),
                                    tint = palette.text
                                )
                                Text(
                                    text = "Tap to reveal",
                                    color = palette.text,
                                    style = Typography.semiBold(13f)
                                )
                            }
                        }
                    }
                }

                if (isKeyRevealed.value) {
                    // Reads privateKey at click time through the State, so a key that
                    // changes later is copied as it is then.
                    val copyKey = remember(clipboardManager, uiState, hapticFeedback) {
                        {
                            clipboardManager.setClip(sensitiveClip(uiState.value.privateKey))
                            hapticFeedback.performHapticFeedback(HapticFeedbackType.LongPress)
                            // keyCopied is separate from seedCopied, so copying the key marks only
                            // this button as copied.
                            keyCopied.value = true
                        }
                    }
                    Button(
                        onClick = copyKey,
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(Radius.card),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = palette.surfaceVariant,
                            contentColor = palette.text
                        ),
                        contentPadding = PaddingValues(vertical = 12.dp)
                    ) {
                        // The flag chooses between the normal and the copied look. Because it is
                        // never cleared here, it stays in the copied look until the outside State
                        // changes.
                        CopyButtonContent(keyCopied.value)
                    }
                }
            }
        }
    }
}
