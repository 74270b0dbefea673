/*
 * Provides the parts of the secret-reveal screen: a PIN gate card, a seed word grid that can be
 * masked, a copy button label, a biometric prompt helper and three icon accessors. One private
 * check, canUseBiometrics, decides biometric availability. Both the card's biometrics button and
 * unlockWithBiometrics use that check, so the button appears exactly when the prompt helper would
 * not return early.
 */
package app.wallet.ui3

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.Build
import android.os.CancellationSignal
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBox
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import theme.AppColors
import theme.BodyTextStyle
import theme.TitleTextStyle
import theme.monoText

/**
 * The gate before the secrets: a six-digit PIN field that hands every change to [onSubmit], the
 * error of the last attempt, and biometrics where the device has them enrolled.
 */
@Composable
fun RevealSeedCard(
    modifier: Modifier,
    input: String,
    error: String,
    isVerifying: Boolean,
    focusRequester: FocusRequester,
    onSubmit: (String) -> Unit,
    onBiometric: () -> Unit,
    palette: AppColors,
) {
    val context = LocalContext.current
    // The check is remembered per context, so it runs once rather than on every recomposition.
    // Enrolling biometrics while the card is on screen does not make the button appear.
    val biometricsEnrolled = remember(context) { canUseBiometrics(context) }
    Column(
        modifier.padding(24.dp),
        Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        Alignment.CenterHorizontally,
    ) {
        Icon(Icons.Filled.Lock, null, Modifier.size(40.dp), palette.accent)
        Text("Enter your PIN to view this wallet's secrets", color = palette.text, style = TitleTextStyle)
        // The field shows input exactly as the caller passes it. Each edit is filtered before it
        // reaches onSubmit, so "12a3 4567" becomes "123456". The caller must store that value back
        // into input for the typed text to appear.
        OutlinedTextField(
            input,
            // Only digits count, at most six.
            { onSubmit(it.filter(Char::isDigit).take(6)) },
            Modifier.fillMaxWidth().focusRequester(focusRequester),
            enabled = !isVerifying,
            label = { Text("PIN") },
            visualTransformation = PasswordVisualTransformation(),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
            singleLine = true,
        )
        // An empty error string means no error line is drawn.
        if (error.isNotEmpty()) {
            Text(error, color = palette.error, style = BodyTextStyle)
        }
        if (biometricsEnrolled) {
            TextButton(onBiometric) { Text("Use biometrics") }
        }
    }
    // The effect is keyed on focusRequester, so focus is requested when the card first appears. It
    // is requested again only if a different requester is passed.
    LaunchedEffect(focusRequester) { focusRequester.requestFocus() }
}

/** The seed words, numbered, three to a row; compact (not yet revealed) shows them masked and blurred. */
@Composable
fun SavedItemsList(items: List<String>, isCompact: Boolean) {
    // In compact mode the blur covers the whole grid, and the words themselves are also replaced
    // by dots. The text is therefore hidden, and not only blurred.
    Column(
        Modifier.fillMaxWidth()
            .then(if (isCompact) Modifier.blur(10.dp) else Modifier),
        Arrangement.spacedBy(8.dp),
    ) {
        // Words are split into rows of three and numbered row * 3 + i + 1. For example, the second
        // word of the third row is 2 * 3 + 1 + 1 = 8. A last row with fewer than three words
        // spreads them over the full width through weight(1f).
        items.chunked(3).forEachIndexed { row, words ->
            Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(8.dp)) {
                words.forEachIndexed { i, word ->
                    Text(
                        "${row * 3 + i + 1}. " + if (isCompact) "•••••" else word,
                        Modifier.weight(1f).padding(8.dp),
                        style = monoText(13f),
                    )
                }
            }
        }
    }
}

/** A copy button's label: "Copied" with a check once its copy was made. */
@Composable
fun RowScope.CopyButtonContent(copied: Boolean) {
    if (copied) {
        Icon(Icons.Filled.Check, null, Modifier.size(16.dp))
        Text("Copied", Modifier.padding(start = 8.dp))
    } else {
        Text("Copy")
    }
}

/** The device's biometric prompt; success sets [isUnlocked]. Nothing happens without biometrics. */
fun unlockWithBiometrics(context: Context, isUnlocked: MutableState<Boolean>) {
    // The function returns before building any prompt when biometrics are unavailable, which
    // includes every API level below 30.
    if (!canUseBiometrics(context)) return
    val executor = context.mainExecutor
    // Only success is handled, so failures, errors and Cancel leave isUnlocked unchanged. The
    // CancellationSignal is created inline and not kept, so nothing here can cancel the prompt
    // later.
    BiometricPrompt.Builder(context)
        .setTitle("Authenticate")
        .setSubtitle("Verify to view private key")
        .setNegativeButton("Cancel", executor) { _, _ -> }
        .build()
        .authenticate(CancellationSignal(), executor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                isUnlocked.value = true
            }
        })
}

/**
 * The check requires API 30 or later and accepts only strong biometrics that report
 * BIOMETRIC_SUCCESS. If the BiometricManager service is missing, the call gives null, which is not
 * equal to BIOMETRIC_SUCCESS, so the result is false.
 */
private fun canUseBiometrics(context: Context): Boolean =
    Build.VERSION.SDK_INT >= 30 &&
        context.getSystemService(BiometricManager::class.java)
            ?.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

fun warningIcon(): ImageVector = Icons.Filled.Warning

fun archiveIcon(): ImageVector = Icons.Filled.AccountBox

/**
 * visibilityIcon returns the same lock icon that the PIN card shows at its top.
 */
fun visibilityIcon(): ImageVector = Icons.Filled.Lock
