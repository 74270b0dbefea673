/*
 * Builds the PIN security settings UI from one class whose kind field picks which composable body
 * invoke runs. Kind 1 draws the security section header, a card and a footer, and fills the card
 * with a second instance that shares the same states but has kind 0. Kind 0 shows a PIN switch.
 * While modeState holds LockMode.PIN it adds a biometric switch whose state and subtitle come from
 * a status check on the activity, and when the controller reports a PIN it adds a change-PIN row.
 * Click handlers and biometric results are read back through composer.L() and are rebuilt only
 * when their keys report a change or the read returns the empty marker.
 */
package app.wallet.ui2

import Q.w2_2

import android.content.Context

import actions.PinToggleHandler
import components.SettingsRows
import app.wallet.BiometricPromptCompat as BiometricHelper
import app.wallet.PinManager as LockController
import app.wallet.Command as LockMode
import app.wallet.TokenRepository as LockRepository
import app.wallet.ui2.EventHandler as SettingsToggleHandler
import app.wallet.ui2.StateAction as SettingsClickHandler
import com.sydario.wallet.R
import theme.AppColors as Palette
import theme.TextStyles

/**
 * Composable bodies selected by [kind]: 0 fills the PIN section card, 1 is the security
 * list item, 2 is the content of the search bottom sheet (in PinSettingsSearchSheet.kt).
 */
class PinSettingsContent : l4.o_2 {
    /**
     * Selects the branch in invoke: 0 for the PIN card body, 1 for the section with header, card
     * and footer; any other value makes invoke return unit without emitting anything.
     */
    val kind: Int
    val palette: Palette
    val callbacks: L5.c_2
    /**
     * Stored as Any? although the constructor takes a LockController; kind 0 casts it back before
     * calling hasPin, and kind 1 casts it back before passing it on.
     */
    val controller: Any?
    val source: Any?
    val context: Any?
    val settings: Any?
    val modeState: U.Z_2<Any?>
    /**
     * Handed to PinToggleHandler; it is not one of the keys checked before that handler is
     * rebuilt.
     */
    val pinState: U.Z_2<Boolean>
    /**
     * Read as a Boolean and combined with biometric availability, so a stored true still shows the
     * switch off when the status check fails.
     */
    val enabledState: U.Z_2<Any?>
    /**
     * Handed to the change-PIN click handler, which is created once per slot.
     */
    val busyState: U.Z_2<Boolean>

    /**
     * Parameter order differs from field order, and kind comes last; kind 1 relies on this order
     * when it builds the nested instance.
     */
    constructor(
        palette: Palette,
        callbacks: L5.c_2,
        controller: LockController,
        source: LockRepository,
        context: Context,
        modeState: U.Z_2<Any?>,
        pinState: U.Z_2<Boolean>,
        settings: BiometricHelper,
        enabledState: U.Z_2<Any?>,
        busyState: U.Z_2<Boolean>,
        kind: Int
    ) {
        this.kind = kind
        this.palette = palette
        this.callbacks = callbacks
        this.controller = controller
        this.source = source
        this.context = context
        this.modeState = modeState
        this.pinState = pinState
        this.settings = settings
        this.enabledState = enabledState
        this.busyState = busyState
    }

    /**
     * Returns unit for every kind; the composable output is produced as a side effect through the
     * composer.
     */
    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // Marker compared with values read from composer.L() to tell whether a slot still needs
        // its first value.
        val empty = U.l_2.a
        val modifier = g0.n_2.b
        val unit = W3.B_2.a
        when (kind) {
            0 -> {
                val composer = composerArg as U.p_2
                val changed = (changedArg as Number).toInt()
                // When changed masked with 17 equals 16 and composer.C() is true, only
                // composer.P() runs and no rows are emitted. For example, changed = 16 gives 16
                // and may skip, while changed = 17 gives 17 and always runs the body.
                if ((changed and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val pinIcon = O.c_2.h0()
                    val colors = palette
                    val pinTitle = a.a_2.i0(R.string.settings_section_pin, composer)
                    val mode = modeState
                    val currentMode = mode.getValue() as LockMode
                    val pinMode = LockMode.PIN
                    // The PIN switch is on only when the mode state holds exactly LockMode.PIN.
                    val pinSelected = currentMode == pinMode
                    composer.U(-779426391)
                    val scope = callbacks
                    val scopeChanged = composer.i(scope)
                    val lockController = controller as LockController
                    // Uses the non-short-circuit or, so composer.i is called for controller and
                    // repository even when an earlier key already reports a change; switching to
                    // || would skip those calls.
                    val controllerChanged = scopeChanged or composer.i(lockController)
                    val repository = source as LockRepository
                    val inputsChanged = controllerChanged or composer.i(repository)
                    var cachedToggle = composer.L()
                    // Rebuilds the toggle when scope, controller or repository changed, or when
                    // the slot still holds the empty marker on the first pass.
                    if (inputsChanged || cachedToggle == empty) {
                        cachedToggle = PinToggleHandler(scope, lockController, repository, pinState)
                        composer.e0(cachedToggle)
                    }
                    val onPinToggle = cachedToggle as l4.k_2
                    composer.q(false)
                    SettingsRows.SwitchRow(pinIcon, colors.accent, pinTitle, pinSelected, onPinToggle, colors, null, false, composer, 0, 192)
                    composer.U(-779400893)
                    // Reads the mode again. The biometric rows appear only in PIN mode, but the
                    // composer.U call before this check runs in every case and is balanced by the
                    // composer.q(false) after the block.
                    if ((mode.getValue() as LockMode) == pinMode) {
                        val context = this.context as Context
                        // A context that is not an i.i_2 leaves activity null, which makes
                        // biometrics unavailable with a null reason.
                        val activity: i.i_2? = if (context is i.i_2) context else null
                        composer.U(-779396470)
                        val activityChanged = composer.g(activity)
                        var cachedAvailable = composer.L()
                        if (activityChanged || cachedAvailable == empty) {
                            val available: Boolean
                            if (activity != null) {
                                // Availability means the status returned by e(15) equals 0; any
                                // other status counts as unavailable.
                                available = B4.P_2.n(activity).e(15) == 0
                            } else {
                                available = false
                            }
                            cachedAvailable = available
                            composer.e0(cachedAvailable)
                        }
                        val biometricAvailable = cachedAvailable as Boolean
                        composer.q(false)
                        composer.U(-779390431)
                        val reasonKeyChanged = composer.g(activity)
                        var cachedReason = composer.L()
                        if (reasonKeyChanged || cachedReason == empty) {
                            cachedReason = if (activity != null) {
                                // Makes the same status call separately and maps it to a reason: 0
                                // gives null, 1, 11 and 12 give their specific strings, and any
                                // other code gives the generic unavailable string. For example,
                                // status 11 yields the none-enrolled text.
                                when (B4.P_2.n(activity).e(15)) {
                                    0 -> null
                                    1 -> activity.getString(R.string.biometric_hw_unavailable)
                                    11 -> activity.getString(R.string.biometric_none_enrolled)
                                    12 -> activity.getString(R.string.biometric_no_hardware)
                                    else -> activity.getString(R.string.biometric_unavailable)
                                }
                            } else {
                                null
                            }
                            composer.e0(cachedReason)
                        }
                        val unavailableReason = cachedReason as String?
                        composer.q(false)
                        SettingsRows.RowDivider(colors, composer, 0)
                        val biometricIcon = x0.c_2.c0()
                        val biometricTitle = a.a_2.i0(R.string.settings_pin_biometric, composer)
                        // The subtitle is shown only when biometrics are unavailable. Status 0
                        // gives null, while status 12 gives the no-hardware text.
                        val biometricSubtitle = if (!biometricAvailable) unavailableReason else null
                        // For example, enabledState true with status 12 makes this false, so the
                        // switch shows off.
                        val biometricEnabled = (enabledState.getValue() as Boolean) && biometricAvailable
                        composer.U(-779368766)
                        val toggleInputsChanged = composer.i(scope) or composer.i(repository)
                        var cachedBiometricToggle = composer.L()
                        if (toggleInputsChanged || cachedBiometricToggle == empty) {
                            // Rebuilt only when scope or repository changes. The constant 1 is
                            // passed through as is.
                            cachedBiometricToggle = SettingsToggleHandler(scope, repository, 1)
                            composer.e0(cachedBiometricToggle)
                        }
                        val onBiometricToggle = cachedBiometricToggle as l4.k_2
                        composer.q(false)
                        // biometricAvailable is passed as the argument after the subtitle, so an
                        // unavailable row receives false there.
                        SettingsRows.SwitchRow(biometricIcon, colors.primary, biometricTitle, biometricEnabled, onBiometricToggle, colors, biometricSubtitle, biometricAvailable, composer, 0, 0)
                    }
                    composer.q(false)
                    // The change-PIN row depends only on hasPin and not on the current mode, so it
                    // can appear even when the biometric rows are hidden.
                    if (lockController.hasPin()) {
                        SettingsRows.RowDivider(colors, composer, 0)
                        // The glyph is kept in X3.E_2.b. It is built from path commands only while
                        // that field is null, and later passes reuse the stored value.
                        var pinGlyph = X3.E_2.b
                        if (pinGlyph == null) {
                            // Starts a 24 by 24 vector named Filled.Pin; the path commands below
                            // are added to it with a solid fill.
                            val builder = t0.e_2("Filled.Pin", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                            val fillType = t0.G_2.a
                            val fill = n0.V_2(n0.u_2.b)
                            val path = T5.c_2(4, false)
                            path.m(20.0f, 4.0f)
                            path.i(4.0f)
                            path.g(2.9f, 4.0f, 2.0f, 4.9f, 2.0f, 6.0f)
                            path.r(12.0f)
                            path.h(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                            path.j(16.0f)
                            path.h(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                            path.q(6.0f)
                            path.g(22.0f, 4.9f, 21.1f, 4.0f, 20.0f, 4.0f)
                            path.f()
                            path.m(7.64f, 15.0f)
                            path.i(6.49f)
                            path.r(-4.5f)
                            path.l(-0.9f, 0.66f)
                            path.l(-0.58f, -0.89f)
                            path.k(6.77f, 9.0f)
                            path.j(0.87f)
                            path.q(15.0f)
                            path.f()
                            path.m(13.5f, 15.0f)
                            path.i(9.61f)
                            path.r(-1.02f)
                            path.h(1.07f, -1.07f, 1.77f, -1.77f, 2.13f, -2.15f)
                            path.h(0.4f, -0.42f, 0.54f, -0.69f, 0.54f, -1.06f)
                            path.h(0.0f, -0.4f, -0.31f, -0.72f, -0.81f, -0.72f)
                            path.h(-0.52f, 0.0f, -0.8f, 0.39f, -0.9f, 0.72f)
                            path.l(-1.01f, -0.42f)
                            path.h(0.01f, -0.02f, 0.18f, -0.76f, 1.0f, -1.15f)
                            path.h(0.69f, -0.33f, 1.48f, -0.2f, 1.95f, 0.03f)
                            path.h(0.86f, 0.44f, 0.91f, 1.24f, 0.91f, 1.48f)
                            path.h(0.0f, 0.64f, -0.31f, 1.26f, -0.92f, 1.86f)
                            path.h(-0.25f, 0.25f, -0.72f, 0.71f, -1.4f, 1.39f)
                            path.l(0.03f, 0.05f)
                            path.j(2.37f)
                            path.q(15.0f)
                            path.f()
                            path.m(18.75f, 14.15f)
                            path.g(18.67f, 14.28f, 18.19f, 15.0f, 16.99f, 15.0f)
                            path.h(-0.04f, 0.0f, -1.6f, 0.08f, -2.05f, -1.51f)
                            path.l(1.03f, -0.41f)
                            path.h(0.03f, 0.1f, 0.19f, 0.86f, 1.02f, 0.86f)
                            path.h(0.41f, 0.0f, 0.89f, -0.28f, 0.89f, -0.77f)
                            path.h(0.0f, -0.55f, -0.48f, -0.79f, -1.04f, -0.79f)
                            path.j(-0.5f)
                            path.r(-1.0f)
                            path.j(0.46f)
                            path.h(0.33f, 0.0f, 0.88f, -0.14f, 0.88f, -0.72f)
                            path.h(0.0f, -0.39f, -0.31f, -0.65f, -0.75f, -0.65f)
                            path.h(-0.5f, 0.0f, -0.74f, 0.32f, -0.85f, 0.64f)
                            path.l(-0.99f, -0.41f)
                            path.g(15.2f, 9.9f, 15.68f, 9.0f, 16.94f, 9.0f)
                            path.h(1.09f, 0.0f, 1.54f, 0.64f, 1.62f, 0.75f)
                            path.h(0.33f, 0.5f, 0.28f, 1.16f, 0.02f, 1.57f)
                            path.h(-0.15f, 0.22f, -0.32f, 0.38f, -0.52f, 0.48f)
                            path.r(0.07f)
                            path.h(0.28f, 0.11f, 0.51f, 0.28f, 0.68f, 0.52f)
                            path.g(19.11f, 12.91f, 19.07f, 13.66f, 18.75f, 14.15f)
                            path.f()
                            // Attaches the finished path to the builder, builds the glyph and
                            // stores it before use so the next pass skips construction.
                            t0.e_2.a(builder, path.a, fill)
                            pinGlyph = builder.b()
                            X3.E_2.b = pinGlyph
                        }
                        val changePinTitle = a.a_2.i0(R.string.settings_pin_change, composer)
                        composer.U(-779348965)
                        var cachedClick = composer.L()
                        // Has no keys, so the handler is created on the first pass only and kept
                        // afterwards, even if busyState is replaced.
                        if (cachedClick == empty) {
                            cachedClick = SettingsClickHandler(busyState, 15)
                            composer.e0(cachedClick)
                        }
                        val onChangePin = cachedClick as l4.a_2
                        composer.q(false)
                        // Uses the glyph cached above and passes null as the argument after the
                        // title.
                        SettingsRows.ActionRow(pinGlyph, colors.primary, changePinTitle, null, true, onChangePin, colors, composer, 221184, 8)
                    }
                }
                return unit
            }
            1 -> {
                val composer = composerArg as U.p_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Kind 1 draws, in order: the section header, the card holding the kind 0
                    // body, and then the footer caption.
                    val sectionTitle = a.a_2.i0(R.string.settings_security_title, composer)
                    val colors = palette
                    SettingsRows.SectionHeader(sectionTitle, colors, composer, 0)
                    val scope = callbacks
                    val enabled = enabledState
                    val busy = busyState
                    // The card content is a new instance with kind 0 that receives the same
                    // controller, repository, context, states and callbacks, cast back from the
                    // Any? fields to their constructor types.
                    SettingsRows.SectionCard(
                        colors,
                        c0.g_2.b(
                            1487601678,
                            PinSettingsContent(
                                colors,
                                scope,
                                controller as LockController,
                                source as LockRepository,
                                this.context as Context,
                                modeState,
                                pinState,
                                settings as BiometricHelper,
                                enabled,
                                busy,
                                0
                            ),
                            composer
                        ),
                        composer,
                        48
                    )
                    // The footer caption uses the secondary text color and the caption style, and
                    // is laid out with the 36f and 4f values passed alongside the modifier.
                    val footer = a.a_2.i0(R.string.settings_pin_footer, composer)
                    val footerStyle = TextStyles.caption
                    w2_2.b(
                        footer,
                        androidx.compose.foundation.layout.a_2.j(modifier, 36f, 4f),
                        colors.textSecondary.value.toLong(),
                        0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null,
                        footerStyle,
                        composer,
                        48, 1572864, 65528
                    )
                }
                // Kind 1 returns unit whether or not its body was skipped by the change check
                // above.
                return unit
            }
            // Kind 2, the search bottom sheet, is in PinSettingsSearchSheet.kt with its constructor,
            // out of the build until the search names it uses are written.
            else -> return unit
        }
    }
}
