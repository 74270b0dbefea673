/*
 * Composes the search sheet's body as one column: a title, a spacer, the query text field with its
 * trailing icon, another spacer, then either a no-results text or a spaced list of entries. Every
 * input arrives through the constructor, which always sets kind 2, and invoke composes the same
 * sheet whatever kind holds. The query text lives in modeState, the results in enabledState and
 * the loading flag in busyState. QueryChangeHandler, passed to the text field as its change
 * callback, is given these states together with callbacks, pinState and the SearchModel.
 */
package app.wallet.ui2

import picker.ResultListContent
import picker.TrailingIconContent

import Q.w2_2

import model.SearchModel
import theme.Dimens
import theme.Palette
import theme.TextStyles

/**
 * Kind 2 of [PinSettingsContent], the content of the search bottom sheet, with the constructor
 * that builds it: moved out of PinSettingsContent.kt, which is in the build with kinds 0 and 1,
 * while the names this part needs (picker.*, model.SearchModel, theme.Dimens, the search text
 * field and list stand-ins, QueryChangeHandler) are not written. Its fields are declared as in
 * PinSettingsContent.kt; to bring it back, move the constructor and the branch there again.
 */
class PinSettingsContent : l4.o_2 {
    /**
     * Always 2, set by the constructor; invoke composes the same sheet whatever it holds.
     */
    val kind: Int
    val palette: Palette
    val callbacks: L5.c_2
    /**
     * Cast back to SearchModel in invoke, just as source and context are cast to List, so each
     * must hold a value of that type.
     */
    val controller: Any?
    val source: Any?
    val context: Any?
    val settings: Any?
    val modeState: U.Z_2<Any?>
    /**
     * Not read by the sheet itself, only passed on to QueryChangeHandler.
     */
    val pinState: U.Z_2<Boolean>
    /**
     * Must hold the result list that is shown while z0 does not accept the query text.
     */
    val enabledState: U.Z_2<Any?>
    /**
     * Must hold a Boolean, because the cast to Boolean in invoke fails on anything else.
     */
    val busyState: U.Z_2<Boolean>

    constructor(
        palette: Palette,
        callbacks: L5.c_2,
        controller: SearchModel,
        source: List<*>,
        context: List<*>,
        settings: l4.k_2,
        modeState: U.Z_2,
        pinState: U.Z_2,
        enabledState: U.Z_2,
        busyState: U.Z_2
    ) {
        this.kind = 2
        this.palette = palette
        this.callbacks = callbacks
        this.controller = controller
        this.source = source
        this.context = context
        this.settings = settings
        this.modeState = modeState
        this.pinState = pinState
        this.enabledState = enabledState
        this.busyState = busyState
    }

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val empty = U.l_2.a
        val modifier = g0.n_2.b
        val unit = W3.B_2.a
        when (kind) {
            else -> {
                val composer = composerArg as U.p_2
                val changed = (changedArg as Number).toInt()
                // For example, changed = 16 gives 16 and reaches composer.C(), whose result
                // decides between P and composing. Changed = 17 gives 17 and always composes, as
                // does any value with bit 16 clear.
                if ((changed and 17) == 16 && composer.C()) {
                    composer.P()
                } else {
                    val sheetModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.h(
                                androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                                400f, 0.0f, 2
                            ),
                            16f, 0.0f, 2
                        ),
                        0.0f, 0.0f, 0.0f, 32f, 7
                    )
                    // The column's node is emitted in the same steps that the no-results box
                    // repeats: Y, then m with nodeFactory when O_3 holds or h0 otherwise, then the
                    // policy, local map, key hash and materialized modifier, set in that order.
                    val columnPolicy = A.z_2.a(A.k_2.c, g0.b_2.n, composer, 0)
                    val compositeKeyHash = composer.P
                    val localMap = composer.n()
                    val materialized = g0.a_2.d(composer, sheetModifier)
                    val nodeFactory = F0.i_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.m(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    val setMeasurePolicy = F0.i_2.e
                    U.d_2.V(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = F0.i_2.d
                    U.d_2.V(composer, localMap, setLocalMap)
                    val setKeyHash = F0.i_2.f
                    // The key hash is written when O_3 holds or when the value read by L differs
                    // from compositeKeyHash, and skipped otherwise.
                    if (composer.O_3 || composer.L() != compositeKeyHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(compositeKeyHash, composer, compositeKeyHash, setKeyHash)
                    }
                    val setModifier = F0.i_2.c
                    U.d_2.V(composer, materialized, setModifier)
                    val title = a.a_2.i0(R.string.search_sheet_title, composer)
                    val titleStyle = TextStyles.title(16.0f)
                    val colors = palette
                    w2_2.b(
                        title, null, colors.textPrimary,
                        0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        titleStyle, composer, 0, 0, 65530
                    )
                    val spacing = 12f
                    A.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
                    val query = modeState
                    // modeState must hold a String; any other value fails this cast.
                    val queryText = query.getValue() as String
                    val inputStyle = O0.J_2.a(TextStyles.input, colors.textPrimary, 0L, null, null, 0L, 0, 0L, null, null, 16777214)
                    val clipped = X3.E_2.n(androidx.compose.foundation.layout.c_2.d(modifier, 1.0f), H.e_2.a(Dimens.cornerRadius))
                    val rectangle = n0.M_2.a
                    val fieldModifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.a_2.b(clipped, colors.fieldBackground, rectangle),
                        spacing
                    )
                    // Each U(key) here is closed by a later q(false), and each Y by a q(true).
                    // Adding or removing a branch must keep these pairs in the same nesting.
                    composer.U(-196834027)
                    val scope = callbacks
                    val scopeChanged = composer.i(scope)
                    val searchModel = controller as SearchModel
                    val inputsChanged = scopeChanged or composer.i(searchModel)
                    var cachedChange = composer.L()
                    val results = enabledState
                    val loading = busyState
                    // A new QueryChangeHandler is built and stored with e0 only when one of the
                    // composer.i checks returns true or the slot read by L still holds empty.
                    // Otherwise the stored handler is reused, so the text field receives the same
                    // callback object across recompositions.
                    if (inputsChanged || cachedChange == empty) {
                        cachedChange = QueryChangeHandler(query, scope, pinState, results, loading, searchModel)
                        composer.e0(cachedChange)
                    }
                    val onQueryChange = cachedChange as l4.k_2
                    composer.q(false)
                    I.h_2.a(
                        queryText, onQueryChange, fieldModifier, false, false, inputStyle, null, null, true, 0, 0,
                        null, null, null, null,
                        c0.g_2.b(-1000483764, TrailingIconContent(1, colors, query, loading), composer),
                        composer, 100663296, 196608, 32472
                    )
                    A.c_2.b(composer, androidx.compose.foundation.layout.c_2.f(modifier, spacing))
                    val items: List<*>
                    // When z0 accepts the query, the full source list is shown; otherwise the list
                    // currently in enabledState is shown.
                    if (C5.s_2.z0(query.getValue() as String)) {
                        items = source as List<*>
                    } else {
                        items = results.getValue() as List<*>
                    }
                    val showRecent: Boolean
                    // showRecent is true only when z0 accepts the query and context is non-empty;
                    // context is read for nothing but its emptiness.
                    if (C5.s_2.z0(query.getValue() as String) && !(this.context as List<*>).isEmpty()) {
                        showRecent = true
                    } else {
                        showRecent = false
                    }
                    // The no-results text appears only when all three hold: no items, busyState
                    // false, and a query that z0 does not accept. While loading is still true, an
                    // empty list takes the list branch instead.
                    if (items.isEmpty() && !(loading.getValue() as Boolean) && !C5.s_2.z0(query.getValue() as String)) {
                        composer.U(-1805099831)
                        val boxModifier = androidx.compose.foundation.layout.a_2.k(
                            androidx.compose.foundation.layout.c_2.d(modifier, 1.0f),
                            0.0f, 40f, 1
                        )
                        val boxPolicy = A.r_2.e(g0.b_2.e, false)
                        val boxKeyHash = composer.P
                        val boxLocalMap = composer.n()
                        val boxMaterialized = g0.a_2.d(composer, boxModifier)
                        composer.Y()
                        if (composer.O_3) {
                            composer.m(nodeFactory)
                        } else {
                            composer.h0()
                        }
                        U.d_2.V(composer, boxPolicy, setMeasurePolicy)
                        U.d_2.V(composer, boxLocalMap, setLocalMap)
                        if (composer.O_3 || composer.L() != boxKeyHash) {
                            org.bouncycastle.jcajce.provider.asymmetric.a_2.w(boxKeyHash, composer, boxKeyHash, setKeyHash)
                        }
                        U.d_2.V(composer, boxMaterialized, setModifier)
                        val emptyText = a.a_2.i0(R.string.search_no_results, composer)
                        val emptyStyle = TextStyles.body
                        w2_2.b(
                            emptyText, null, colors.textSecondary,
                            0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            emptyStyle, composer, 0, 1572864, 65530
                        )
                        composer.q(true)
                        composer.q(false)
                    } else {
                        composer.U(-1804637683)
                        val spacedBy = A.k_2.i(2f)
                        composer.U(-196757807)
                        // ResultListContent is rebuilt and stored only when showRecent, colors,
                        // items or onSelect report a change through h, g, i and g, or when the
                        // slot still holds empty.
                        val listChanged = composer.h(showRecent) or composer.g(colors) or composer.i(items)
                        // settings must be an l4.k_2, and it is handed to ResultListContent
                        // unchanged.
                        val onSelect = settings as l4.k_2
                        val contentChanged = listChanged or composer.g(onSelect)
                        var cachedContent = composer.L()
                        if (contentChanged || cachedContent == empty) {
                            cachedContent = ResultListContent(showRecent, items, colors, onSelect)
                            composer.e0(cachedContent)
                        }
                        val listContent = cachedContent as l4.k_2
                        composer.q(false)
                        a.a_2.f(null, null, null, false, spacedBy, null, null, false, listContent, composer, 24576, 239)
                        composer.q(false)
                    }
                    // Closes the column begun with Y before the title.
                    composer.q(true)
                }
                // Every path, including the P branch, returns the same unit value.
                return unit
            }
        }
    }
}
