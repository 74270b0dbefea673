/*
 * Draws one list row for a given index, with the layout chosen by kind: a saved-address row (0), a
 * numbered seed-word tile (1), a payment-method chip (2) or an address-category chip (any other
 * value). A constructor fills the shared fields: items is indexed by the row index, selection is
 * compared against that item, and extra holds either a selection callback or the list of placed
 * words. invoke casts its four arguments, runs the same skip test in every branch, and otherwise
 * emits the row. In the callback branches, the callback is wrapped in a no-argument click lambda
 * that is stored on the composer and reused while its inputs are unchanged.
 */
package app.wallet.ui3

import app.theme.WalletColors
import app.theme.WalletDimens
import app.theme.WalletType
import app.wallet.address.AddressRow
import app.wallet.data.AddressCategory
import app.wallet.payment.PaymentMethod
import app.wallet.payment.paymentMethodIcon
import com.sydario.wallet.service.SavedAddress
import kotlin.enums.EnumEntries
import kotlin.jvm.internal.Lambda

/**
 * Item content for the lazy lists of saved addresses (kind 0), seed words (kind 1),
 * payment methods (kind 2) and address categories (any other kind).
 */
class ComposeRowContent : Lambda<Any>, Function4<Any?, Any?, Any?, Any?, Any> {
    /**
     * Branch selector read by invoke: 0, 1 and 2 have their own branches, and every other value
     * falls to the category branch.
     */
    @JvmField val kind: Int
    /**
     * Rows are looked up as items[index], so an index at or past items.size throws from List.get
     * before anything is drawn.
     */
    @JvmField val items: List<*>
    /**
     * Compared per kind: a String? address for kind 0, a List of placed word indices for kind 1, a
     * PaymentMethod? for kind 2 and an AddressCategory? otherwise.
     */
    @JvmField val selection: Any?
    @JvmField val colors: WalletColors
    /**
     * Holds the one-argument selection callback for kinds 0 and 2 and the category branch, and the
     * List of placed words for kind 1.
     */
    @JvmField val extra: Any?

    constructor(entries: EnumEntries<*>, selected: Enum<*>?, colors: WalletColors, onSelect: Function1<*, *>, kind: Int) : super(4) {
        this.kind = kind
        items = entries
        selection = selected
        this.colors = colors
        extra = onSelect
    }

    /**
     * Fixes kind at 0; selectedAddress is later matched against SavedAddress.address, not against
     * the label.
     */
    constructor(addresses: List<*>, colors: WalletColors, selectedAddress: String?, onSelect: Function1<*, *>) : super(4) {
        kind = 0
        items = addresses
        this.colors = colors
        selection = selectedAddress
        extra = onSelect
    }

    /**
     * Fixes kind at 1, which takes no callback: placedIndices and placedWords are parallel lists,
     * where placedWords[i] is the word placed at the tile placedIndices[i].
     */
    constructor(words: List<*>, placedIndices: List<*>, placedWords: List<*>, colors: WalletColors) : super(4) {
        kind = 1
        items = words
        selection = placedIndices
        extra = placedWords
        this.colors = colors
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scopeArg: Any?, indexArg: Any?, composerArg: Any?, changedArg: Any?): Any {
        when (kind) {
            0 -> {
                val scope = scopeArg as B.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as U.p_2
                val changed = (changedArg as Number).toInt()
                // Worked trace: with changed = 128, the 6 bits are clear, so dirty gets 2 when
                // composer.g(scope) is false. The 0x30 bits are clear, so it also gets 16 when
                // composer.e(index) is false, giving 146. 146 and 0x93 equals 146, so the row
                // skips if composer.C() is also true. With changed = 0 the result is at most 54,
                // so the row never skips.
                val dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
                // Skip when neither the scope nor the index changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.C()) {
                    composer.P()
                } else {
                    // The cast to SavedAddress assumes this constructor's list holds only saved
                    // addresses.
                    val address = items[index] as SavedAddress
                    composer.U(-1522933733)
                    val label = address.label
                    val icon = x0.c_2.Z()
                    // A null selection never equals a non-null address string, so no row is shown
                    // as selected.
                    val isSelected = (selection as String?) == address.address
                    composer.U(-1434589424)
                    val onSelect = extra as (SavedAddress) -> Unit
                    // Boolean or, unlike ||, does not short-circuit, so both composer.g checks run
                    // on every pass even when the first is already true.
                    val invalid = composer.g(onSelect) or composer.g(address)
                    var remembered = composer.L()
                    // The click lambda is rebuilt and written back with composer.e0 only when a
                    // check flagged a change or the stored value is the U.l_2.a object. Otherwise
                    // the earlier lambda, which still captures the same onSelect and address, is
                    // reused.
                    if (invalid || remembered === U.l_2.a) {
                        remembered = { onSelect(address) }
                        composer.e0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    AddressRow(label, address.address, icon, colors.iconTint, isSelected, onClick, composer, 0)
                    composer.q(false)
                }
            }
            1 -> {
                val scope = scopeArg as C.k_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as U.p_2
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.C()) {
                    composer.P()
                } else {
                    val word = items[index] as String
                    composer.U(-509758762)
                    // indexOf returns -1 when this tile's index was never placed, so isPlaced is
                    // false and no placed word is looked up.
                    val position = (selection as List<Any?>).indexOf(index)
                    val isPlaced = position >= 0
                    val placedWord: String? = if (isPlaced) {
                        val placedWords = extra as List<*>
                        // Example: placedIndices [3, 0] and index 0 give position 1. If
                        // placedWords has only one entry, placedWord stays null and the tile shows
                        // the "___" placeholder instead of throwing.
                        if (position < placedWords.size) placedWords[position] as String? else null
                    } else {
                        null
                    }
                    // Placed tiles take both background and border from colors.accent, with
                    // factors 0.08f and 0.3f. Unplaced tiles use the plain surface colour and
                    // n0.u_2.f for the border.
                    val background = if (isPlaced) n0.u_2.b(0.08f, colors.accent) else colors.surface
                    val border = if (isPlaced) n0.u_2.b(0.3f, colors.accent) else n0.u_2.f
                    val modifier = g0.n_2.b
                    val fillWidth = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                    val corner = 6f
                    // The 6f corner value serves both as the corner argument to H.e_2.a and as the
                    // first padding argument, next to 8f.
                    val padded = androidx.compose.foundation.layout.a_2.j(
                        l6.a_2.e(androidx.compose.foundation.a_2.b(fillWidth, background, H.e_2.a(corner)), 1f, border, H.e_2.a(corner)),
                        corner,
                        8f,
                    )
                    val rowPolicy = A.a0_2.a(A.k_2.a, g0.b_2.l, composer, 48)
                    // keyHash is read from composer.P before composer.Y() and is compared against
                    // composer.L() a few lines below.
                    val keyHash = composer.P
                    val locals = composer.n()
                    val rowModifier = g0.a_2.d(composer, padded)
                    val nodeFactory = F0.i_2.b
                    // The node is opened with composer.m(nodeFactory) when O_3 is set and with
                    // composer.h0() otherwise. The policy, locals, key hash and modifier are then
                    // applied in that order.
                    composer.Y()
                    if (composer.O_3) {
                        composer.m(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    U.d_2.V(composer, rowPolicy, F0.i_2.e)
                    U.d_2.V(composer, locals, F0.i_2.d)
                    val setKeyHash = F0.i_2.f
                    if (composer.O_3 || composer.L() != keyHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(keyHash, composer, keyHash, setKeyHash)
                    }
                    U.d_2.V(composer, rowModifier, F0.i_2.c)
                    // The label is one-based: index 0 shows "1." and index 11 shows "12.".
                    val numberLabel = "${index + 1}."
                    val numberStyle = WalletType.label(11.0f)
                    Q.w2_2.b(numberLabel, androidx.compose.foundation.layout.c_2.o(modifier, 20f), colors.textSecondary, 0L, null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, numberStyle, composer, 48, 0, 65528)
                    // Three cases follow: a placed tile with a word shows that word, a placed tile
                    // without one shows "___", and an unplaced tile shows its own word.
                    if (isPlaced) {
                        composer.U(300408178)
                        if (placedWord != null) {
                            composer.U(300449222)
                            // A placed word is drawn in colors.accent only when it equals this
                            // tile's own word; any other word is drawn in colors.error.
                            val matches = placedWord == word
                            val wordStyle = WalletType.body(12.0f)
                            Q.w2_2.b(placedWord, null, if (matches) colors.accent else colors.error, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, wordStyle, composer, 0, 0, 65530)
                            composer.q(false)
                        } else {
                            composer.U(300817843)
                            val wordStyle = WalletType.body(12.0f)
                            Q.w2_2.b("___", null, colors.accent, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                                null, wordStyle, composer, 6, 0, 65530)
                            composer.q(false)
                        }
                        composer.q(false)
                    } else {
                        composer.U(301102578)
                        val wordStyle = WalletType.body(12.0f)
                        Q.w2_2.b(word, null, colors.textPrimary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, wordStyle,
                            composer, 0, 0, 65530)
                        composer.q(false)
                    }
                    // Both closing calls run on every path, after the text branches have closed
                    // their own composer.U groups.
                    composer.q(true)
                    composer.q(false)
                }
            }
            2 -> {
                val scope = scopeArg as B.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as U.p_2
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.C()) {
                    composer.P()
                } else {
                    val method = items[index] as PaymentMethod
                    composer.U(890124239)
                    // A null selection matches no method, so every chip renders unselected.
                    val isSelected = (selection as PaymentMethod?) == method
                    val modifier = g0.n_2.b
                    val clipped = X3.E_2.n(modifier, H.e_2.a(WalletDimens.cornerRadius))
                    // Selected chips fill with colors.accent and others with
                    // colors.surfaceVariant; the clip with WalletDimens.cornerRadius is applied
                    // before the fill.
                    val background = androidx.compose.foundation.a_2.b(clipped, if (isSelected) colors.accent else colors.surfaceVariant, n0.M_2.a)
                    composer.U(-1079657195)
                    val onSelect = extra as (PaymentMethod) -> Unit
                    // Both checks always run, as in the address branch, and the stored click
                    // lambda is replaced only when one of them flags a change.
                    val invalid = composer.g(onSelect) or composer.g(method)
                    var remembered = composer.L()
                    if (invalid || remembered === U.l_2.a) {
                        remembered = { onSelect(method) }
                        composer.e0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    // The click handler is attached to the filled, clipped modifier, so padding
                    // added afterwards sits inside the clickable area.
                    val clickable = androidx.compose.foundation.a_2.f(background, false, null, onClick, 7)
                    // The 12f value is reused for the first padding argument and for the icon's
                    // modifier below.
                    val spacing = 12f
                    val padded = androidx.compose.foundation.layout.a_2.j(clickable, spacing, 7f)
                    // Two nodes are opened here: an outer one carrying the padded, clickable
                    // modifier, and an inner one (from rowPolicy) carrying only the plain
                    // modifier. Both reuse nodeFactory and the same setter objects.
                    val boxPolicy = A.r_2.e(g0.b_2.a, false)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val boxModifier = g0.a_2.d(composer, padded)
                    val nodeFactory = F0.i_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.m(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    val setPolicy = F0.i_2.e
                    U.d_2.V(composer, boxPolicy, setPolicy)
                    val setLocals = F0.i_2.d
                    U.d_2.V(composer, locals, setLocals)
                    val setKeyHash = F0.i_2.f
                    if (composer.O_3 || composer.L() != keyHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = F0.i_2.c
                    U.d_2.V(composer, boxModifier, setModifier)
                    val rowPolicy = A.a0_2.a(A.k_2.a, g0.b_2.l, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = g0.a_2.d(composer, modifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.m(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    U.d_2.V(composer, rowPolicy, setPolicy)
                    U.d_2.V(composer, rowLocals, setLocals)
                    if (composer.O_3 || composer.L() != rowKeyHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    U.d_2.V(composer, rowModifier, setModifier)
                    val icon = paymentMethodIcon(method)
                    val muted = colors.textMuted
                    val onAccent = colors.onAccent
                    // The icon tint and the label colour below both switch to colors.onAccent on a
                    // selected chip, to stay readable on the accent fill.
                    val tint = if (isSelected) onAccent else muted
                    Q.f0_2.a(icon, null, androidx.compose.foundation.layout.c_2.k(modifier, spacing), tint, composer, 432, 0)
                    A.c_2.b(composer, androidx.compose.foundation.layout.c_2.o(modifier, 5f))
                    composer.U(111969273)
                    // The label is chosen by ordinal, so only ordinals 0 to 4 have text.
                    // Reordering or adding PaymentMethod entries changes which string each one
                    // shows, and any ordinal above 4 throws C2.u_2().
                    val label = when (method.ordinal) {
                        0 -> v.m0_2.c(composer, 46732021, 2131689590, composer, false)
                        1 -> v.m0_2.c(composer, 46734329, 2131689593, composer, false)
                        2 -> v.m0_2.c(composer, 46736629, 2131689592, composer, false)
                        3 -> v.m0_2.c(composer, 46738772, 2131689589, composer, false)
                        4 -> v.m0_2.c(composer, 46740983, 2131689591, composer, false)
                        else -> {
                            // Even the throwing path calls composer.q(false) after its composer.U,
                            // just as the five label paths are followed by the composer.q(false)
                            // below.
                            composer.U(46730976)
                            composer.q(false)
                            throw C2.u_2()
                        }
                    }
                    composer.q(false)
                    Q.w2_2.b(label, null, if (isSelected) onAccent else muted, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, WalletType.button, composer, 0, 1572864, 65530)
                    // Runs after the label on every non-throwing path, closing this branch's
                    // remaining groups.
                    Q.V0_2.q(composer, true, true, false)
                }
            }
            else -> {
                val scope = scopeArg as B.c_2
                val index = (indexArg as Number).toInt()
                val composer = composerArg as U.p_2
                val changed = (changedArg as Number).toInt()
                val dirty = if ((changed and 6) == 0) (if (composer.g(scope)) 4 else 2) or changed else changed
                if (((if ((changed and 0x30) == 0) dirty or (if (composer.e(index)) 32 else 16) else dirty) and 0x93) == 146 && composer.C()) {
                    composer.P()
                } else {
                    val category = items[index] as AddressCategory
                    composer.U(1586223608)
                    // Selection is decided by equality with the chosen AddressCategory; a null
                    // selection leaves every chip unselected.
                    val isSelected = (selection as AddressCategory?) == category
                    val modifier = g0.n_2.b
                    val corner = WalletDimens.cornerRadius
                    val clipped = X3.E_2.n(modifier, H.e_2.a(corner))
                    // A selected chip swaps both its fill (surfaceVariant instead of surface) and
                    // its 1f border (borderSelected instead of border).
                    val bordered = l6.a_2.e(
                        androidx.compose.foundation.a_2.b(clipped, if (isSelected) colors.surfaceVariant else colors.surface, n0.M_2.a),
                        1f,
                        if (isSelected) colors.borderSelected else colors.border,
                        H.e_2.a(corner),
                    )
                    composer.U(-364458955)
                    val onSelect = extra as (AddressCategory) -> Unit
                    val invalid = composer.g(onSelect) or composer.g(category)
                    var remembered = composer.L()
                    // Same reuse rule as the other callback branches: a new lambda capturing
                    // category is stored only when the checks flag a change or the U.l_2.a object
                    // is read back.
                    if (invalid || remembered === U.l_2.a) {
                        remembered = { onSelect(category) }
                        composer.e0(remembered)
                    }
                    val onClick = remembered as () -> Unit
                    composer.q(false)
                    // The 7 passed with onClick is the same value used in the payment branch; the
                    // padding that follows is 16f and 8f.
                    val padded = androidx.compose.foundation.layout.a_2.j(androidx.compose.foundation.a_2.f(bordered,
                        false, null, onClick, 7), 16f, 8f)
                    val boxPolicy = A.r_2.e(g0.b_2.a, false)
                    val keyHash = composer.P
                    val locals = composer.n()
                    val boxModifier = g0.a_2.d(composer, padded)
                    val nodeFactory = F0.i_2.b
                    composer.Y()
                    if (composer.O_3) {
                        composer.m(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    val setPolicy = F0.i_2.e
                    U.d_2.V(composer, boxPolicy, setPolicy)
                    val setLocals = F0.i_2.d
                    U.d_2.V(composer, locals, setLocals)
                    val setKeyHash = F0.i_2.f
                    if (composer.O_3 || composer.L() != keyHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(keyHash, composer, keyHash, setKeyHash)
                    }
                    val setModifier = F0.i_2.c
                    U.d_2.V(composer, boxModifier, setModifier)
                    val rowPolicy = A.a0_2.a(A.k_2.a, g0.b_2.l, composer, 48)
                    val rowKeyHash = composer.P
                    val rowLocals = composer.n()
                    val rowModifier = g0.a_2.d(composer, modifier)
                    composer.Y()
                    if (composer.O_3) {
                        composer.m(nodeFactory)
                    } else {
                        composer.h0()
                    }
                    U.d_2.V(composer, rowPolicy, setPolicy)
                    U.d_2.V(composer, rowLocals, setLocals)
                    if (composer.O_3 || composer.L() != rowKeyHash) {
                        org.bouncycastle.jcajce.provider.asymmetric.a_2.w(rowKeyHash, composer, rowKeyHash, setKeyHash)
                    }
                    U.d_2.V(composer, rowModifier, setModifier)
                    val secondary = colors.textSecondary
                    val primary = colors.textPrimary
                    // FAVOURITES renders as an icon only, tinted textPrimary when selected and
                    // textSecondary otherwise; every other category renders as text.
                    if (category == AddressCategory.FAVOURITES) {
                        composer.U(1812274684)
                        val icon = O.b_2.o()
                        val tint = if (isSelected) primary else secondary
                        Q.f0_2.a(icon, null, androidx.compose.foundation.layout.c_2.k(modifier, 14f), tint, composer, 432, 0)
                        composer.q(false)
                    } else {
                        composer.U(1812553498)
                        composer.U(-2069474695)
                        // Labels are looked up by ordinal 0 to 7, so reordering AddressCategory
                        // changes which string each chip shows. Any ordinal not listed here, other
                        // than FAVOURITES, which never reaches this when, throws C2.u_2().
                        val label = when (category.ordinal) {
                            0 -> v.m0_2.c(composer, 46700763, 2131689536, composer, false)
                            1 -> v.m0_2.c(composer, 46703321, 2131689543, composer, false)
                            2 -> v.m0_2.c(composer, 46705883, 2131689542, composer, false)
                            3 -> v.m0_2.c(composer, 46708540, 2131689541, composer, false)
                            4 -> v.m0_2.c(composer, 46711063, 2131689539, composer, false)
                            5 -> v.m0_2.c(composer, 46713530, 2131689537, composer, false)
                            6 -> v.m0_2.c(composer, 46715991, 2131689538, composer, false)
                            7 -> v.m0_2.c(composer, 46718359, 2131689540, composer, false)
                            else -> {
                                composer.U(46699734)
                                composer.q(false)
                                throw C2.u_2()
                            }
                        }
                        composer.q(false)
                        // Both the text label and the icon above use primary for a selected chip
                        // and secondary otherwise.
                        val chipStyle = WalletType.chip(13.0f)
                        Q.w2_2.b(label, null, if (isSelected) primary else secondary, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                            0, null, chipStyle, composer, 0, 0, 65530)
                        composer.q(false)
                    }
                    Q.V0_2.q(composer, true, true, false)
                }
            }
        }
        // Every branch ends here with Unit, except the two throwing label lookups.
        return Unit
    }
}
