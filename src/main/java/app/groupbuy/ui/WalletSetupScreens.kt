/*
 * Builds the startup and wallet setup screens and a helper that finds an entry point from a
 * Context. WalletNavHost collects the destination and error flag from its view model. It shows an
 * error dialog, plays an entry animation and calls one of three navigation callbacks each time the
 * destination changes. WalletSetupScreen shows create, import and an optional skip button, and
 * every button goes through confirmOrRun. confirmOrRun shares three MutableState values with the
 * bottom sheet: whether the terms are accepted, whether the sheet is open and which action is
 * waiting. So the sheet content and confirmOrRun read and write the same states.
 */
package app.groupbuy.ui

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import app.security.ui.SecurityViewModel as SplashViewModel
import app.security.ui.SetupStep as SplashDestination
import app.token.detail.InfoSheetContent
import theme.AppColors
import theme.BodyTextStyle
import theme.SmallTextStyle
import theme.LocalAppColors
import theme.SmallCornerRadius
import theme.TitleTextStyle
import theme.boldText
import theme.semiBoldText

/**
 * Resolves an Application starting from context.applicationContext, not from context itself, and
 * returns n4.a_2.K for that application and entryPoint.
 */
fun fromApplicationContext(context: Context, entryPoint: Class<*>): Any {
    val applicationContext = context.applicationContext
    val application: Application
    if (applicationContext is Application) {
        application = applicationContext
    } else {
        var current: Context = applicationContext
        // The loop is a do-while, so at least one unwrap happens. That is fine because this branch
        // is only reached when applicationContext is not an Application.
        do {
            // Walks the baseContext chain until an Application appears. It throws
            // IllegalStateException as soon as a link is not a ContextWrapper.
            if (current !is ContextWrapper) {
                throw IllegalStateException("Could not find an Application in the given context: $applicationContext")
            }
            current = current.baseContext
        } while (current !is Application)
        // The loop exits only once current is an Application, so this cast cannot fail.
        application = current as Application
    }
    return n4.a_2.K(application, entryPoint)
}

/**
 * Draws a bullet character in muted small text, followed by the text in secondary body style, with
 * 8dp between them. Long text wraps inside its own Text, next to the bullet.
 */
@Composable
fun BulletedLine(text: String, colors: AppColors) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Text(text = "\u2022", color = colors.textMuted, style = SmallTextStyle)
        Text(text = text, color = colors.textSecondary, style = BodyTextStyle)
    }
}

/**
 * Acts as a startup screen. All navigation is delegated to the three callbacks, chosen by the view
 * model's destination.
 */
@Composable
fun WalletNavHost(
    onNavigateToLock: () -> Unit,
    onNavigateToSetup: () -> Unit,
    onNavigateToMain: () -> Unit,
    viewModel: SplashViewModel = hiltViewModel(),
) {
    val colors = LocalAppColors.current
    // The destination is kept as a State rather than a delegated value, so the effect below can
    // read the current value when it runs.
    val destinationState = viewModel.destination.collectAsState()
    val showErrorDialog by viewModel.showErrorDialog.collectAsState()
    // The dialog stays up as long as the flag is true. Both dismissing and pressing OK only call
    // dismissErrorDialog, so the dialog closes only once the view model's flow emits false.
    if (showErrorDialog) {
        AlertDialog(
            onDismissRequest = { viewModel.dismissErrorDialog() },
            confirmButton = {
                TextButton(onClick = { viewModel.dismissErrorDialog() }) {
                    Text(text = "OK")
                }
            },
            title = { Text(text = "Error") },
            text = { Text(text = "Something went wrong.") },
        )
    }
    val destination = destinationState.value
    // The effect is keyed on the destination, so a new value cancels the running effect and starts
    // a new one. The same destination arriving again does not navigate a second time.
    LaunchedEffect(destination) {
        // Reads the state again at launch time, so the latest destination decides. Any value other
        // than the three listed navigates nowhere.
        when (destinationState.value) {
            SplashDestination.LOCK -> onNavigateToLock()
            SplashDestination.SETUP -> onNavigateToSetup()
            SplashDestination.MAIN -> onNavigateToMain()
            else -> Unit
        }
    }
    var visible by remember { mutableStateOf(false) }
    // visible starts false and flips on the first frame, so the ring springs from 0.6 scale and 0
    // alpha on entry.
    LaunchedEffect(Unit) {
        visible = true
    }
    // A damping ratio of 0.75 is below 1, so the scale can overshoot 1.0 slightly before it
    // settles.
    val ringScale by animateFloatAsState(
        targetValue = if (visible) 1.0f else 0.6f,
        animationSpec = spring(dampingRatio = 0.75f, stiffness = 400.0f),
        label = "ringScale",
    )
    val ringAlpha by animateFloatAsState(
        targetValue = if (visible) 1.0f else 0.0f,
        animationSpec = spring(dampingRatio = 0.75f, stiffness = 400.0f),
        label = "ringAlpha",
    )
    // The text waits 400 ms and then fades over 400 ms, finishing 800 ms after entry.
    val textAlpha by animateFloatAsState(
        targetValue = if (visible) 1.0f else 0.0f,
        animationSpec = tween(durationMillis = 400, delayMillis = 400),
        label = "textAlpha",
    )
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background),
        contentAlignment = Alignment.Center,
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.spacedBy(32.dp),
        ) {
            // The radius is minDimension / 2 minus the stroke width. At 110dp with a 2dp stroke
            // that gives 53dp. The stroke is centered on the radius, so its outer edge reaches
            // 54dp, 1dp inside the canvas bounds.
            Canvas(
                modifier = Modifier
                    .size(110.dp)
                    .scale(ringScale)
                    .alpha(ringAlpha),
            ) {
                val strokeWidth = 2.dp.toPx()
                drawCircle(
                    color = Color.White,
                    radius = size.minDimension / 2 - strokeWidth,
                    style = Stroke(width = strokeWidth),
                )
            }
            Column(
                modifier = Modifier.alpha(textAlpha),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // boldText(28f) supplies the base style. copy then replaces the weight with
                // T0.k_2.f and adds 4sp letter spacing. The line below uses the wider 6sp.
                Text(
                    text = "ACME",
                    color = colors.text,
                    style = boldText(28f).copy(fontWeight = T0.k_2.f, letterSpacing = 4.sp),
                )
                Text(
                    text = "TRADING",
                    color = colors.textMuted,
                    textAlign = TextAlign.Center,
                    style = semiBoldText(14f).copy(letterSpacing = 6.sp),
                )
            }
        }
    }
}

/**
 * All three buttons go through confirmOrRun with the same three states, so no action runs before
 * the terms are accepted.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun WalletSetupScreen(
    onCreateWallet: () -> Unit,
    onImportWallet: () -> Unit,
    onSkip: (() -> Unit)? = null,
    show: Boolean = false,
) {
    val colors = LocalAppColors.current
    val context = LocalContext.current
    // This flag opens the bottom sheet. confirmOrRun sets it to true, and dismissing the sheet
    // sets it back to false.
    val showTermsDialog = remember { mutableStateOf(false) }
    // termsAccepted uses remember, not rememberSaveable, so it resets whenever this screen leaves
    // composition or the activity is recreated.
    val termsAccepted = remember { mutableStateOf(false) }
    // Holds the one action waiting for acceptance, or null when none is waiting.
    val pendingAction = remember { mutableStateOf<(() -> Unit)?>(null) }
    if (showTermsDialog.value) {
        // Dismissing the sheet clears the pending action as well as the flag, so an action left
        // from a dismissed request does not remain for the next press.
        ModalBottomSheet(
            onDismissRequest = {
                showTermsDialog.value = false
                pendingAction.value = null
            },
            containerColor = colors.surface,
        ) {
            // InfoSheetContent gets the same three MutableState objects, so any change it makes to
            // them is what confirmOrRun sees on the next press.
            InfoSheetContent(colors, context, termsAccepted, showTermsDialog, pendingAction)
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background),
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 24.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // This spacer and the one below the description both have weight 1f. They split the
            // free height equally, which centers the icon and texts and pushes the buttons to the
            // bottom.
            Spacer(Modifier.weight(1f))
            Icon(
                getAccountBalanceIcon(),
                contentDescription = null,
                modifier = Modifier.size(48.dp),
                tint = colors.accent,
            )
            Spacer(Modifier.height(12.dp))
            // The title and the description text below are read from string resources by id.
            Text(text = stringResource(2131689810), color = colors.text, style = TitleTextStyle)
            Spacer(Modifier.height(12.dp))
            Text(
                text = stringResource(2131689809),
                color = colors.textSecondary,
                textAlign = TextAlign.Center,
                style = BodyTextStyle,
            )
            Spacer(Modifier.weight(1f))
            Button(
                onClick = { confirmOrRun(termsAccepted, pendingAction, showTermsDialog, onCreateWallet) },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(SmallCornerRadius),
                colors = ButtonDefaults.buttonColors(
                    containerColor = colors.accent,
                    contentColor = colors.background,
                ),
                contentPadding = PaddingValues(vertical = 16.dp),
            ) {
                Text(text = "Create wallet")
            }
            Spacer(Modifier.height(12.dp))
            OutlinedButton(
                onClick = { confirmOrRun(termsAccepted, pendingAction, showTermsDialog, onImportWallet) },
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(SmallCornerRadius),
                colors = ButtonDefaults.outlinedButtonColors(contentColor = colors.text),
                border = ButtonDefaults.outlinedButtonBorder(enabled = true).copy(brush = SolidColor(colors.border)),
                contentPadding = PaddingValues(vertical = 16.dp),
            ) {
                Text(text = "Import wallet")
            }
            // Skip appears only when show is true and onSkip is non-null.
            if (show && onSkip != null) {
                Spacer(Modifier.height(12.dp))
                // Skipping is gated by the same terms check as creating or importing a wallet.
                OutlinedButton(
                    onClick = { confirmOrRun(termsAccepted, pendingAction, showTermsDialog, onSkip) },
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(SmallCornerRadius),
                    colors = ButtonDefaults.outlinedButtonColors(contentColor = colors.highlight),
                    border = ButtonDefaults.outlinedButtonBorder(enabled = true)
                        .copy(brush = SolidColor(colors.highlight.copy(alpha = 0.4f))),
                    contentPadding = PaddingValues(vertical = 16.dp),
                ) {
                    Text(text = "Skip")
                }
            }
            // The fixed 40dp spacer keeps the last button off the bottom edge, while the weighted
            // spacers above absorb the rest of the free height.
            Spacer(Modifier.height(40.dp))
        }
    }
}

// Runs the action once the terms are accepted; otherwise remembers it and asks first.
fun confirmOrRun(
    accepted: MutableState<Boolean>,
    pendingAction: MutableState<(() -> Unit)?>,
    showDialog: MutableState<Boolean>,
    action: () -> Unit,
) {
    // When the terms are already accepted, the action runs right away, and the pending action and
    // sheet flag are left untouched.
    if (accepted.value) {
        action()
    } else {
        // Only the latest requested action is kept. An earlier pending one is replaced.
        pendingAction.value = action
        // Setting this flag makes WalletSetupScreen show the sheet on its next recomposition.
        showDialog.value = true
    }
}
