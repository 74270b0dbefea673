/*
 * Builds the settings screen's content as one class whose invoke picks what to draw from
 * caseIndex: case 0 draws a switch row with a cached bell icon, case 2 draws a column with a
 * header row, an editable text field and a hint caption, and cases 1 and 3 draw a section header
 * and card. The card content is a new instance of this class set to case 0 or case 2. Every
 * instance carries the same colors, scope, callbacks and valueState into the one it nests, so the
 * state's value type must suit the nested case.
 */
package app.wallet.ui2

import app.fields.FieldDecoration
import app.wallet.TokenRepository as SettingsCallbacks
import app.wallet.ui2.EventHandler as SettingsInputHandler
import app.wallet.ui2.FieldChangeHandler as RpcUrlInputHandler
import components.SettingsRows as SettingsComponents
import kotlinx.coroutines.CoroutineScope as CoroutineScopeHolder
import theme.AppColors
import theme.AppDimens
import theme.AppType as AppTypography
import Q.w2_2

/**
 * Case-indexed content for the settings screen.
 */
class SettingsScreenContent(
    val colors: AppColors,
    val viewModel: CoroutineScopeHolder,
    val callbacks: SettingsCallbacks,
    val valueState: U.Z_2<*>,
    val caseIndex: Int,
) : l4.o_2 {

    /**
     * Takes the same values as the primary constructor with valueState moved to second place and
     * passes them on in primary order; case 3 uses this form and case 1 uses the primary one.
     */
    constructor(
        colors: AppColors,
        valueState: U.Z_2<*>,
        viewModel: CoroutineScopeHolder,
        callbacks: SettingsCallbacks,
        caseIndex: Int,
    ) : this(colors, viewModel, callbacks, valueState, caseIndex)

    /**
     * Dispatches on caseIndex. In every case
     * p2 must be a U.p_2 and p3 a Number, while p1 is never read. Each case casts valueState.value
     * to a different type (Boolean, String, SettingsOption or Number), so caseIndex and valueState
     * must be paired to match or the cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // The fields are read into locals once before dispatch; every case that does not throw
        // returns the same unit value.
        val settings = this.callbacks
        val scope = this.viewModel
        val emptyModifier = g0.n_2.b
        val emptyValue = U.l_2.a
        val state = this.valueState
        val unit = W3.B_2.a
        // Cases 1 and 3 only place case 0 or case 2 inside a card, so a single valueState is read
        // as Boolean or String depending on which pair holds it.
        when (caseIndex) {
            0 -> {
                val composer = p2 as U.p_2
                val changed = (p3 as Number).toInt()
                // Nothing changed and the composer may skip this group
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Vector icon is built once and cached
                    var notificationsIcon: t0.f? = O.e_2.a
                    // O.e_2.a is static, so the icon is built on the first call that finds it null
                    // and then reused by all instances.
                    if (notificationsIcon == null) {
                        val iconBuilder = t0.e_2("Filled.Notifications", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = t0.G_2.a
                        val fill = n0.V_2(n0.u_2.b)
                        val path = B4.c_2.i(12.0f, 22.0f)
                        path.h(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                        path.j(-4.0f)
                        path.h(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                        path.f()
                        path.m(18.0f, 16.0f)
                        path.r(-5.0f)
                        path.h(0.0f, -3.07f, -1.64f, -5.64f, -4.5f, -6.32f)
                        path.k(13.5f, 4.0f)
                        path.h(0.0f, -0.83f, -0.67f, -1.5f, -1.5f, -1.5f)
                        path.o(-1.5f, 0.67f, -1.5f, 1.5f)
                        path.r(0.68f)
                        path.g(7.63f, 5.36f, 6.0f, 7.92f, 6.0f, 11.0f)
                        path.r(5.0f)
                        path.l(-2.0f, 2.0f)
                        path.r(1.0f)
                        path.j(16.0f)
                        path.r(-1.0f)
                        path.l(-2.0f, -2.0f)
                        path.f()
                        t0.e_2.a(iconBuilder, path.a, fill)
                        notificationsIcon = iconBuilder.b()
                        O.e_2.a = notificationsIcon
                    }
                    val title = a.a_2.i0(2131689772, composer)
                    // This cast only succeeds when this instance was created for a Boolean state,
                    // as case 1 does.
                    val enabled = state.value as Boolean
                    composer.U(-779319713)
                    // Uses non-short-circuit or, so both composer.i calls run on every pass even
                    // when the first is already true.
                    val invalid = composer.i(scope) or composer.i(settings)
                    var onToggle = composer.L()
                    // The handler is rebuilt and stored with e0 when scope or settings report a
                    // change, or when the stored value is the emptyValue sentinel, compared by
                    // identity; otherwise the earlier handler is reused.
                    if (invalid || onToggle === emptyValue) {
                        onToggle = SettingsInputHandler(scope, settings, 2)
                        composer.e0(onToggle)
                    }
                    composer.q(false)
                    // The handler is passed as l4.k_2, so the type built above must implement it
                    // or this cast throws.
                    SettingsComponents.SwitchRow(
                        notificationsIcon, colors.alertIconTint, title, enabled,
                        onToggle as l4.k_2, colors, null, false, composer, 0, 192
                    )
                }
                return unit
            }
            1 -> {
                val composer = p2 as U.p_2
                val changed = (p3 as Number).toInt()
                // The skip test holds only when bit 0x10 is set and bit 0x01 is clear. For
                // example, changed = 0x12 masks to 16 and can skip, while 0x11 gives 17 and 0x02
                // gives 0. Only in the first case is composer.C() called at all.
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val title = a.a_2.i0(2131689789, composer)
                    SettingsComponents.SectionHeader(title, colors, composer, 0)
                    SettingsComponents.SectionCard(
                        colors,
                        c0.g_2.b(-551861809, SettingsScreenContent(colors, scope, settings, state, 0), composer),
                        composer,
                        48
                    )
                }
                return unit
            }
            2 -> {
                val composer = p2 as U.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    // Column node
                    val paddedModifier = androidx.compose.foundation.layout.a_2.i(emptyModifier, 14f)
                    val columnPolicy = A.z_2.a(A.k_2.c, g0.b_2.n, composer, 0)
                    val columnKeyHash = composer.P
                    val columnLocals = composer.n()
                    val columnModifier = g0.a_2.d(composer, paddedModifier)
                    val nodeFactory = F0.i_2.b
                    composer.Y()
                    // When composer.O_3 is true the node is created from nodeFactory through m;
                    // otherwise h0 is called. The header row repeats this same split.
                    if (composer.O_3) {
                        composer.m(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = F0.i_2.e
                    U.d_2.V(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = F0.i_2.d
                    U.d_2.V(composer, columnLocals, setLocals)
                    val setKeyHash = F0.i_2.f
                    // setKeyHash runs when O_3 is true or when composer.L() no longer equals the
                    // key hash read before Y(), so an unchanged hash is not written again.
                    if (composer.O_3 || composer.L() != columnKeyHash) {
                        runtime.Updates.setKeyHash(columnKeyHash, composer, columnKeyHash, setKeyHash)
                    }
                    val setModifier = F0.i_2.c
                    U.d_2.V(composer, columnModifier, setModifier)

                    // Header row node
                    val centerVertically = g0.b_2.l
                    val rowPolicy = A.a0_2.a(A.k_2.a, centerVertically, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = g0.a_2.d(composer, emptyModifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.m(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    U.d_2.V(composer, rowPolicy, setMeasurePolicy)
                    U.d_2.V(composer, rowLocals, setLocals)
                    if (composer.O_3 || composer.L() != rowKeyHash) {
                        runtime.Updates.setKeyHash(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    U.d_2.V(composer, rowModifier, setModifier)
                    // The DNS icon follows the same build-once pattern as the bell icon but uses
                    // its own static slot, s6.m_2.i.
                    var dnsIcon: t0.f? = s6.m_2.i
                    if (dnsIcon == null) {
                        val iconBuilder = t0.e_2("Filled.Dns", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val defaultFillType = t0.G_2.a
                        val fill = n0.V_2(n0.u_2.b)
                        val path = T5.c_2(4, false)
                        path.m(20.0f, 13.0f)
                        path.i(4.0f)
                        path.h(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                        path.r(6.0f)
                        path.h(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        path.j(16.0f)
                        path.h(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.r(-6.0f)
                        path.h(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                        path.f()
                        path.m(7.0f, 19.0f)
                        path.h(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                        path.o(0.9f, -2.0f, 2.0f, -2.0f)
                        path.o(2.0f, 0.9f, 2.0f, 2.0f)
                        path.o(-0.9f, 2.0f, -2.0f, 2.0f)
                        path.f()
                        path.m(20.0f, 3.0f)
                        path.i(4.0f)
                        path.h(-0.55f, 0.0f, -1.0f, 0.45f, -1.0f, 1.0f)
                        path.r(6.0f)
                        path.h(0.0f, 0.55f, 0.45f, 1.0f, 1.0f, 1.0f)
                        path.j(16.0f)
                        path.h(0.55f, 0.0f, 1.0f, -0.45f, 1.0f, -1.0f)
                        path.q(4.0f)
                        path.h(0.0f, -0.55f, -0.45f, -1.0f, -1.0f, -1.0f)
                        path.f()
                        path.m(7.0f, 9.0f)
                        path.h(-1.1f, 0.0f, -2.0f, -0.9f, -2.0f, -2.0f)
                        path.o(0.9f, -2.0f, 2.0f, -2.0f)
                        path.o(2.0f, 0.9f, 2.0f, 2.0f)
                        path.o(-0.9f, 2.0f, -2.0f, 2.0f)
                        path.f()
                        t0.e_2.a(iconBuilder, path.a, fill)
                        dnsIcon = iconBuilder.b()
                        s6.m_2.i = dnsIcon
                    }
                    SettingsComponents.IconBadge(dnsIcon, colors.iconTint, colors, composer, 0)
                    // A 12f spacer sits between the badge and the title inside the header row.
                    A.c_2.b(composer, androidx.compose.foundation.layout.c_2.o(emptyModifier, 12f))
                    val title = a.a_2.i0(2131689758, composer)
                    val bodyStyle = AppTypography.bodyStyle
                    w2_2.b(
                        title, null, colors.textPrimary.value.toLong(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        bodyStyle, composer, 0, 1572864, 65530
                    )
                    // This q(true) and the later one balance the two Y() calls: the first ends the
                    // header row, so the spacer, field and caption that follow stay children of
                    // the column.
                    composer.q(true)

                    A.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(emptyModifier, 8f))
                    // This cast only succeeds when the instance was created with a String state,
                    // as case 3 does.
                    val value = state.value as String
                    val textStyle = O0.J_2.a(
                        AppTypography.styleOfSize(13.0f), colors.textPrimary, 0L, null, null, 0L, 0, 0L, null, null,
                        16777214
                    )
                    val keyboardOptions = I.Y_2(5, 0, 123)
                    // The field spans the full width through c_2.d with 1.0f and is clipped to
                    // AppDimens.cornerRadius. The background and 10f padding are then added to
                    // that clipped modifier.
                    val clippedModifier = X3.E_2.n(
                        androidx.compose.foundation.layout.c_2.d(emptyModifier, 1.0f),
                        H.e_2.a(AppDimens.cornerRadius)
                    )
                    val rectangle = n0.M_2.a
                    val fieldModifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.a_2.b(clippedModifier, colors.inputBackground, rectangle), 10f
                    )
                    composer.U(-924804279)
                    // Also checks composer.g(state), so passing a different state object rebuilds
                    // the change handler even when scope and settings are unchanged.
                    val invalid = composer.g(state) or composer.i(scope) or composer.i(settings)
                    var onValueChange = composer.L()
                    if (invalid || onValueChange === emptyValue) {
                        // The unchecked cast to U.Z_2<String> is not verified here; it only holds
                        // because the line-221 cast has already succeeded.
                        onValueChange = RpcUrlInputHandler(scope, state as U.Z_2<String>, settings)
                        composer.e0(onValueChange)
                    }
                    composer.q(false)
                    I.h_2.a(
                        value, onValueChange as l4.k_2, fieldModifier, false, false, textStyle,
                        keyboardOptions, null, false, 0, 0, null, null, null, null,
                        c0.g_2.b(-209882242, FieldDecoration(colors, state, 5), composer), composer, 1572864, 196608,
                        32664
                    )
                    A.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(emptyModifier, 4f))
                    // Hint text and colour depend on whether the field is empty
                    val hint: String
                    // Each branch opens a group with its own key and shares the q(false) after it.
                    // For example, an empty value "" has length 0 and takes the first string
                    // resource, while "x" takes the second.
                    if ((state.value as String).length == 0) {
                        composer.U(-924761969)
                        hint = a.a_2.i0(2131689783, composer)
                    } else {
                        composer.U(-924760338)
                        hint = a.a_2.i0(2131689782, composer)
                    }
                    composer.q(false)
                    val captionStyle = AppTypography.captionStyle
                    w2_2.b(
                        hint, null,
                        (if ((state.value as String).length == 0) colors.textSecondary else colors.accent).value.toLong(),
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, captionStyle, composer, 0,
                        1572864, 65530
                    )
                    composer.q(true)
                }
                return unit
            }
            3 -> {
                val composer = p2 as U.p_2
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val title = a.a_2.i0(2131689788, composer)
                    SettingsComponents.SectionHeader(title, colors, composer, 0)
                    // The section card content is case 2 built through the secondary constructor,
                    // so this section's state must hold a String.
                    SettingsComponents.SectionCard(
                        colors,
                        c0.g_2.b(-335821487, SettingsScreenContent(colors, state, scope, settings, 2), composer),
                        composer,
                        48
                    )
                }
                return unit
            }
            // Cases 4 to 7, the trade settings' option and preset chips, are in FlowBranches.kt.
            else -> throw IllegalArgumentException("case $caseIndex")
        }
    }
}
