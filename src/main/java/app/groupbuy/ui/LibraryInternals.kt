/*
 * Gathers standalone helpers: a composable that provides a saveable holder to its content,
 * routines that map and compare parameter types of method descriptors, a reader that turns a
 * class's declared annotations into a header, the index list a lazy layout keeps, small geometry
 * and hex helpers, a packed duration encoding with an ISO-8601 duration parser, and a lazy
 * vertical grid. The functions share no state. The duration helpers build on one another:
 * parseIsoDuration calls parseLongSafely, durationOfLong and toDurationFromDouble, and adds each
 * part to its running result with D5.a_2.f.
 */
package app.groupbuy.ui

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.graphics.vector.path
import java.io.Serializable
import kotlin.math.min

/**
 * rememberSaveable is keyed on the parent value read from d0.l_2.a, so a new parent builds a new
 * holder, and the saver carries the holder across saved state.
 */
@Composable
fun ThemedContent(content: @Composable (D.X_2) -> Unit) {
    val registryLocal = d0.l_2.a
    val parentRegistry = registryLocal.current
    val holder = rememberSaveable(
        parentRegistry,
        saver = K.v_2(D.V_2.b, 27, D.U_2(parentRegistry, 1)),
        init = C1.e_2(2, parentRegistry),
    )
    // The holder replaces the parent under the same local, so nested content reads this holder
    // rather than the parent; content also receives it as its argument.
    CompositionLocalProvider(registryLocal provides holder) {
        content(holder)
    }
}

/**
 * Maps valueParameter's type with S4.q_2.k. In two cases the type goes through m0.j.D first. One
 * is a one-parameter remove whose own parameter maps to INT and whose overridden declaration, in a
 * container equal to y4.m_2.K.a, maps its parameter to java/lang/Object. The other is a
 * one-parameter method that passes the container checks below. Every other path maps the plain
 * type.
 */
fun mapValueParameterType(f: B4.v_2, valueParameter: E4.U_2): S4.k_2 {
    val isRemove = (f as E4.n_2).getName().b() == "remove"
    val typeMappingMode = z5.c_2.a
    // The first case is tried only for a single-parameter function named remove, and only when the
    // checks on its container and on f itself pass.
    if (isRemove && f.r0().size == 1 && g5.d_2.k(f).l_4() !is M4.c_2 && !y4.h_2.z(f)) {
        val type = (X3.m_2.X0(f.a_4().r0()) as E4.V_2).getType()
        val mapping = S4.q_2.k
        val mapped = O.a_2.J(type, mapping, typeMappingMode) as S4.k_2
        val primitive = mapped as? S4.j
        if (primitive?.i == h5.c_2.INT) {
            val overridden = K4.e_2.a(f)
            if (overridden != null) {
                val overriddenType = (X3.m_2.X0(overridden.a_4().r0()) as E4.V_2).getType()
                val overriddenMapped = O.a_2.J(overriddenType, mapping, typeMappingMode) as S4.k_2
                val container = overridden.l_4()
                if (g5.d_2.h(container) == y4.m_2.K.a && overriddenMapped is S4.i_2 &&
                    overriddenMapped.i == "java/lang/Object"
                ) {
                    val parameterType = (valueParameter as E4.V_2).getType()
                    return O.a_2.J(m0.j.D(parameterType), S4.q_2.k, typeMappingMode) as S4.k_2
                }
            }
        }
    }
    // Methods with zero or several parameters, and those whose container is not a B4.f, keep the
    // plain mapping.
    if (f.r0().size != 1) {
        val type = (valueParameter as E4.V_2).getType()
        return O.a_2.J(type, S4.q_2.k, typeMappingMode) as S4.k_2
    }
    val container = f.l_4() as? B4.f
    if (container == null) {
        val type = (valueParameter as E4.V_2).getType()
        return O.a_2.J(type, S4.q_2.k, typeMappingMode) as S4.k_2
    }
    // The last case compares g5.d_2.g of the container and of the class of f's single parameter
    // type. Only when they match and y4.h_2.t finds something for the container does the type pass
    // through m0.j.D.
    val parameterClass = (X3.m_2.X0(f.r0()) as E4.V_2).getType().x0().c() as? B4.f
    if (parameterClass == null || y4.h_2.t(container) == null ||
        g5.d_2.g(container) != g5.d_2.g(parameterClass)
    ) {
        val type = (valueParameter as E4.V_2).getType()
        return O.a_2.J(type, S4.q_2.k, typeMappingMode) as S4.k_2
    }
    val type = (valueParameter as E4.V_2).getType()
    return O.a_2.J(m0.j.D(type), S4.q_2.k, typeMappingMode) as S4.k_2
}

/**
 * Feeds each declared annotation of klass to a visitor that fills fields a to h. A header is built
 * only if some annotation set a kind (g) and a version array (a); otherwise the result is null.
 */
fun readKotlinClassHeader(klass: Class<*>): G4.c_2? {
    val visitor = T4.f()
    visitor.a = null
    visitor.b = null
    visitor.c = 0
    visitor.d = null
    visitor.e = null
    visitor.f = null
    visitor.g = null
    visitor.h = null
    for (annotation in klass.declaredAnnotations) {
        val annotationClass = annotation.annotationClass.java
        val classId = H4.d_2.a(annotationClass)
        val fqName = classId.a()
        // Names equal to K4.x_2.a or K4.x_2.o get argument visitors 0 and 1. Any other name is
        // looked up in T4.f.j only while T4.f.i is false and no kind is set yet, so the first
        // match fixes the kind and later ones are skipped.
        val argumentVisitor: T4.d_2? = if (fqName == K4.x_2.a) {
            T4.d_2(visitor, 0)
        } else if (fqName == K4.x_2.o) {
            T4.d_2(visitor, 1)
        } else if (!T4.f.i && visitor.g == null) {
            val kind = T4.f.j.get(classId) as T4.a_2?
            if (kind != null) {
                visitor.g = kind
                T4.d_2(visitor, 2)
            } else {
                null
            }
        } else {
            null
        }
        if (argumentVisitor != null) {
            s4.H_2.N(argumentVisitor, annotation, annotationClass)
        }
    }
    val supportedVersion = Y4.f.g
    val header: T4.b_2? = run {
        val versionArray = visitor.a
        if (visitor.g == null || versionArray == null) {
            return@run null
        }
        // Bit 8 of the flags in c is passed to Y4.f as a boolean, together with the version array.
        val version = Y4.f(versionArray, (visitor.c and 8) != 0)
        // If the version fails the check against Y4.f.g, d is moved to f and cleared, and the
        // header still builds. If it passes, a CLASS, FILE_FACADE or MULTIFILE_CLASS_PART kind
        // without d yields no header.
        if (!version.b(supportedVersion)) {
            visitor.f = visitor.d
            visitor.d = null
        } else {
            val kind = visitor.g
            if ((kind == T4.a_2.CLASS || kind == T4.a_2.FILE_FACADE || kind == T4.a_2.MULTIFILE_CLASS_PART) &&
                visitor.d == null
            ) {
                return@run null
            }
        }
        val strings = visitor.h
        if (strings != null) {
            Y4.a_2.a(strings)
        }
        T4.b_2(visitor.g, version, visitor.d, visitor.f, visitor.e, visitor.b, visitor.c)
    }
    if (header == null) {
        return null
    }
    return G4.c_2(klass, header)
}

/**
 * Pairs each entry of from.o() by position with one from to.o(): the key is its v() and the value
 * is m0.j.l of its i(). zip drops the extras when the counts differ, and toMap keeps the later
 * pair for a duplicate key.
 */
fun buildTypeSubstitution(from: B4.f, to: B4.f): q5.L_2 {
    from.o().size
    to.o().size
    val fromConstructors = from.o().map { it.v() }
    val toProjections = to.o().map { m0.j.l(it.i()) }
    val map = fromConstructors.zip(toProjections).toMap()
    return q5.L_2(map, false)
}

/**
 * A conflict needs an M4.f over a B4.v_2 where, at some position, one side's parameter maps to an
 * S4.j and the other's does not. Both sides are mapped by mapValueParameterType under the same
 * rules. Any other pair of descriptors gives false.
 */
fun hasConflictingSignature(superDescriptor: B4.b_2, subDescriptor: B4.b_2): Boolean {
    if (subDescriptor is M4.f && superDescriptor is B4.v_2) {
        subDescriptor.r0().size
        superDescriptor.r0().size
        val subParameters = subDescriptor.a_4().r0()
        val superParameters = superDescriptor.a_4().r0()
        // zip stops at the shorter parameter list, so extra parameters on either side are never
        // compared.
        for ((subParameter, superParameter) in subParameters.zip(superParameters)) {
            val isSubPrimitive = mapValueParameterType(subDescriptor, subParameter) is S4.j
            if (isSubPrimitive != mapValueParameterType(superDescriptor, superParameter) is S4.j) {
                return true
            }
        }
    }
    return false
}

/**
 * Returns pinned indices that lie outside the span of beyondBoundsInfo's intervals, followed by
 * every index of that span in ascending order.
 */
fun selectedIndices(itemProvider: D.z_2, pinnedItems: D.J_2, beyondBoundsInfo: D.j): List<Int> {
    // With no intervals and no pinned items it returns X3.v_2.a at once, and the list is never
    // created.
    if (!beyondBoundsInfo.a.m() && pinnedItems.a.isEmpty()) {
        return X3.v_2.a
    }
    val list = ArrayList<Int>()
    val intervals = beyondBoundsInfo.a
    // The span runs from the smallest a to the largest b over all intervals, capped at the last
    // item (itemProvider.b() - 1). For example, intervals 3..5 and 8..12 with 10 items give 3..9,
    // which also covers 6 and 7.
    val range: r4.e_2 = if (intervals.m()) {
        if (intervals.l()) {
            throw NoSuchElementException("MutableVector is empty.")
        }
        val starts = intervals.a
        var minIndex = (starts[0] as D.i_2).a
        val startCount = intervals.c
        if (startCount > 0) {
            var i = 0
            do {
                val start = (starts[i] as D.i_2).a
                if (start < minIndex) {
                    minIndex = start
                }
            } while (++i < startCount)
        }
        // A negative smallest start throws instead of producing a span below zero.
        if (minIndex < 0) {
            throw IllegalArgumentException("negative minIndex")
        }
        if (intervals.l()) {
            throw NoSuchElementException("MutableVector is empty.")
        }
        val ends = intervals.a
        var maxIndex = (ends[0] as D.i_2).b
        val endCount = intervals.c
        if (endCount > 0) {
            var i = 0
            do {
                val end = (ends[i] as D.i_2).b
                if (end > maxIndex) {
                    maxIndex = end
                }
            } while (++i < endCount)
        }
        r4.g_2(minIndex, min(maxIndex, itemProvider.b() - 1), 1)
    } else {
        r4.g_2.d
    }
    val size = pinnedItems.a.size
    for (i in 0 until size) {
        val item = pinnedItems.get(i) as D.I_2
        val index = n4.a_2.J(item.c.d(), itemProvider, item.a)
        val first = range.a
        // A pinned index is added only when it lies outside the span and within 0 until the item
        // count, so no index is listed twice. With span 3..9, pinned 1 is added and pinned 5 is
        // not.
        if ((index > range.b || first > index) && index >= 0 && index < itemProvider.b()) {
            list.add(index)
        }
    }
    val first = range.a
    val last = range.b
    // An empty span adds nothing. With 0 items the cap makes last -1, which is below any valid
    // first.
    if (first <= last) {
        var index = first
        while (true) {
            list.add(index)
            if (index == last) {
                return list
            }
            index++
        }
    }
    return list
}

/**
 * When either side is empty, the other is returned as is; only two non-empty sides are wrapped in
 * C4.j.
 */
fun plusSequence(first: C4.i_2, second: C4.i_2): C4.i_2 {
    if (first.isEmpty()) {
        return second
    }
    if (second.isEmpty()) {
        return first
    }
    return C4.j(arrayOf(first, second))
}

/**
 * f1 must lie within a..c and f2 within b..d, with both ends included, so a point on an edge
 * counts as inside.
 */
fun rectContainsPoint(g: m0.g_2, f1: Float, f2: Float): Boolean {
    val left = g.a
    return f1 <= g.c && left <= f1 && f2 <= g.d && g.b <= f2
}

/**
 * An IntArray is widened element by element into a new array. A LongArray comes back as the same
 * instance. Anything else, null included, gives null.
 */
fun toLongArray(serializable: Serializable?): LongArray? {
    if (serializable is IntArray) {
        val result = LongArray(serializable.size)
        for (i in serializable.indices) {
            result[i] = serializable[i].toLong()
        }
        return result
    }
    if (serializable is LongArray) {
        return serializable
    }
    return null
}

/**
 * Each two characters make one byte, high digit first, and Character.digit accepts either case:
 * "0aFf" gives 0x0a and 0xff. An odd length or a non-hex character throws.
 */
fun hexToBytes(hex: String): ByteArray {
    if (hex.length % 2 != 0) {
        throw IllegalArgumentException("Expected a string of even length")
    }
    val size = hex.length / 2
    val bytes = ByteArray(size)
    for (i in 0 until size) {
        val index = i * 2
        val high = Character.digit(hex[index], 16)
        val low = Character.digit(hex[index + 1], 16)
        if (high == -1 || low == -1) {
            throw IllegalArgumentException("input is not hexadecimal")
        }
        // high * 16 + low lies in 0..255; toByte wraps values above 127, so 255 becomes -1.
        bytes[i] = (high * 16 + low).toByte()
    }
    return bytes
}

/**
 * Writes two lowercase digits per byte. Masking with 0xff maps negative bytes to 128..255, so -1
 * gives "ff".
 */
fun bytesToHex(bytes: ByteArray): String {
    val builder = StringBuilder(bytes.size * 2)
    for (b in bytes) {
        val value = b.toInt() and 0xff
        builder.append("0123456789abcdef"[value / 16])
        builder.append("0123456789abcdef"[value % 16])
    }
    return builder.toString()
}

/**
 * Both corners of D0.W_2.e's bounds are passed through coordinates.f, and the rectangle is built
 * from the components of the two results.
 */
fun toRectBounds(coordinates: D0.r_2): m0.g_2 {
    val bounds = D0.W_2.e(coordinates)
    val topLeft = coordinates.f(m0.f.d(bounds.a, bounds.b))
    val bottomRight = coordinates.f(m0.f.d(bounds.c, bounds.d))
    return m0.g_2(m0.e_2.d(topLeft), m0.e_2.e(topLeft), m0.e_2.d(bottomRight), m0.e_2.e(bottomRight))
}

// Nanosecond-precision durations are stored shifted left by one with a clear low bit.
fun durationOfNanos(normalNanos: Long): Long {
    // For example, 3 ns is stored as 6.
    return normalNanos shl 1
}

// Millisecond-precision durations are stored shifted left by one with the low bit set.
fun encodeLongRange(millis: Long): Long {
    // For example, 3 ms is stored as 7.
    return (millis shl 1) + 1L
}

/**
 * Millis below about 4.6e12 in magnitude still fit after multiplying by 1,000,000, so they take
 * the nanosecond form: 1500 ms becomes 1,500,000,000 ns, stored as 3,000,000,000. Larger values
 * are clamped by m0.c_2.l and kept in milliseconds.
 */
fun durationOfMillis(normalMillis: Long): Long {
    return if (normalMillis >= -4611686018426L && normalMillis < 4611686018427L) {
        durationOfNanos(normalMillis * 1000000)
    } else {
        encodeLongRange(m0.c_2.l(normalMillis, -4611686018427387903L, 4611686018427387903L))
    }
}

/**
 * The nanosecond bound 4611686018426999999 is first expressed in unit. Values within it are
 * converted to nanoseconds; others are converted to milliseconds by x0.c_2.Q, clamped, and stored
 * in the millisecond form.
 */
fun durationOfLong(value: Long, unit: D5.c_2): Long {
    val nanosecondsUnit = D5.c_2.NANOSECONDS
    val maxNanosInUnit = x0.c_2.R(4611686018426999999L, nanosecondsUnit, unit)
    if (-maxNanosInUnit <= value && value <= maxNanosInUnit) {
        return durationOfNanos(x0.c_2.R(value, unit, nanosecondsUnit))
    }
    val millis = x0.c_2.Q(value, unit, D5.c_2.MILLISECONDS)
    return encodeLongRange(m0.c_2.l(millis, -4611686018427387903L, 4611686018427387903L))
}

/**
 * Any Int count of seconds or of a smaller unit fits the nanosecond range (2,147,483,647 s is
 * about 2.1e18 ns), so only larger units need durationOfLong's range check.
 */
fun durationOfInt(value: Int, unit: D5.c_2): Long {
    return if (unit <= D5.c_2.SECONDS) {
        durationOfNanos(x0.c_2.R(value.toLong(), unit, D5.c_2.NANOSECONDS))
    } else {
        durationOfLong(value.toLong(), unit)
    }
}

/**
 * NaN is rejected. The rounded nanoseconds are used when they are in range; otherwise the value is
 * converted again, to milliseconds, and durationOfMillis clamps it.
 */
fun toDurationFromDouble(value: Double, unit: D5.c_2): Long {
    val nanos = x0.c_2.P(value, unit, D5.c_2.NANOSECONDS)
    if (nanos.isNaN()) {
        throw IllegalArgumentException("Duration value cannot be NaN.")
    }
    val longNanos = n4.a_2.X(nanos)
    return if (longNanos >= -4611686018426999999L && longNanos < 4611686018427000000L) {
        durationOfNanos(longNanos)
    } else {
        durationOfMillis(n4.a_2.X(x0.c_2.P(value, unit, D5.c_2.MILLISECONDS)))
    }
}

// Values with more than 16 digits saturate to the Long bounds instead of overflowing.
fun parseLongSafely(s: String): Long {
    val length = s.length
    // The digit count leaves out a leading sign. "-12345678901234567" has 17 digits and returns
    // Long.MIN_VALUE without being parsed.
    val startIndex = if (length > 0 && "+-".contains(s[0])) 1 else 0
    if (length - startIndex > 16) {
        if ((startIndex..s.lastIndex).all { s[it] in '0'..'9' }) {
            return if (s[0] == '-') Long.MIN_VALUE else Long.MAX_VALUE
        }
    }
    // Otherwise toLong parses the string after any leading '+' is dropped; malformed text throws
    // NumberFormatException.
    return (if (s.startsWith("+")) s.drop(1) else s).toLong()
}

/**
 * Accepts days before T and hours, minutes and seconds after it, adding each component to result;
 * a leading '-' negates the total through D5.a_2.i. For "PT1H30M", 1 is read with H and then 30
 * with M. Units must strictly decrease, so "PT30M1H" throws.
 */
fun parseIsoDuration(s: String): Long {
    val length = s.length
    if (length == 0) {
        throw IllegalArgumentException("The string is empty")
    }
    val firstChar = s[0]
    val startIndex = if (firstChar != '+' && firstChar != '-') 0 else 1
    val isNegative = startIndex > 0 && s.startsWith('-')
    if (length <= startIndex) {
        throw IllegalArgumentException("No components")
    }
    if (s[startIndex] != 'P') {
        throw IllegalArgumentException()
    }
    var index = startIndex + 1
    if (index == length) {
        throw IllegalArgumentException()
    }
    var prevUnit: D5.c_2? = null
    var result = 0L
    var isTimeComponent = false
    while (index < length) {
        if (s[index] == 'T') {
            // A second T, or a T at the end of the string, throws; otherwise the T is consumed and
            // the loop reads the next component.
            if (isTimeComponent || ++index == length) {
                throw IllegalArgumentException()
            }
            isTimeComponent = true
            continue
        }
        var end = index
        // The scan also accepts '+', '-' and '.', so a number such as "-1.5" is taken whole and
        // checked later when it is parsed.
        while (end < s.length) {
            val c = s[end]
            if ((c < '0' || c > '9') && !"+-.".contains(c)) {
                break
            }
            end++
        }
        val component = s.substring(index, end)
        if (component.isEmpty()) {
            throw IllegalArgumentException()
        }
        // The unit letter must follow the number directly, so a number at the end of the string
        // throws.
        val unitIndex = component.length + index
        if (unitIndex < 0 || unitIndex >= s.length) {
            throw IllegalArgumentException("Missing unit for value $component")
        }
        val unitChar = s[unitIndex]
        index = unitIndex + 1
        // Before T only D is allowed, so Y, M and W there are rejected.
        val unit: D5.c_2 = if (!isTimeComponent) {
            if (unitChar != 'D') {
                throw IllegalArgumentException("Invalid or unsupported duration ISO non-time unit: $unitChar")
            }
            D5.c_2.DAYS
        } else {
            when (unitChar) {
                'H' -> D5.c_2.HOURS
                'M' -> D5.c_2.MINUTES
                'S' -> D5.c_2.SECONDS
                else -> throw IllegalArgumentException("Invalid duration ISO time unit: $unitChar")
            }
        }
        if (prevUnit != null && prevUnit <= unit) {
            throw IllegalArgumentException("Unexpected order of duration components")
        }
        val dotIndex = component.indexOf('.')
        // Only seconds may carry a fraction, split at the dot: "1.5S" adds 1 s and then 0.5 s. A
        // fraction on another unit, or one with no whole part such as ".5", reaches
        // parseLongSafely and fails there.
        if (unit == D5.c_2.SECONDS && dotIndex > 0) {
            val wholeSeconds = component.substring(0, dotIndex)
            val withWhole = D5.a_2.f(result, durationOfLong(parseLongSafely(wholeSeconds), unit))
            val fraction = component.substring(dotIndex)
            result = D5.a_2.f(withWhole, toDurationFromDouble(fraction.toDouble(), unit))
        } else {
            result = D5.a_2.f(result, durationOfLong(parseLongSafely(component), unit))
        }
        prevUnit = unit
    }
    return if (isNegative) D5.a_2.i(result) else result
}

// Compose's LazyVerticalGrid, moved out of GroupBuyScreensKt.kt (the group buy sheet uses the real one).
@Composable
fun LazyGridLayout(
    modifier: Modifier,
    state: C.z_2,
    slots: C.c_2,
    contentPadding: A.V_2,
    reverseLayout: Boolean,
    flingBehavior: x.c0_2,
    userScrollEnabled: Boolean,
    verticalArrangement: A.i_2,
    horizontalArrangement: A.f,
    content: (Any?) -> Unit,
) {
    // rememberUpdatedState lets the remembered provider read the latest content lambda without
    // being rebuilt. The provider is rebuilt only for a new state, and reading it goes through two
    // derived states.
    val latestContent = rememberUpdatedState(content)
    val itemProvider = remember(state) {
        val intervalContentState = derivedStateOf(U.T_2.d, B.m_2(latestContent, 1))
        val itemProviderState = derivedStateOf(U.T_2.d, B1.b_2(intervalContentState, 1, state))
        itemProviderState::value
    }
    val semanticState = remember(state, reverseLayout) { C.B_2(state) }
    val coroutineScope = rememberCoroutineScope()
    val graphicsContext = G0.z0_2.e.current
    // The measure policy is rebuilt whenever any of the listed keys changes, including the
    // arrangements and the graphics context.
    val measurePolicy = remember(
        state,
        slots,
        contentPadding,
        reverseLayout,
        true,
        horizontalArrangement,
        verticalArrangement,
        graphicsContext,
    ) {
        C.n_2(
            state,
            contentPadding,
            reverseLayout,
            itemProvider,
            slots,
            verticalArrangement,
            horizontalArrangement,
            coroutineScope,
            graphicsContext,
        )
    }
    // The orientation is fixed to vertical and is passed alike to semantics, beyond-bounds
    // handling and the m0.j.H wrapper.
    val orientation = x.f0_2.Vertical
    val semanticsModifier = androidx.compose.foundation.lazy.layout.c_2.a(
        modifier.then(state.i).then(state.j),
        itemProvider,
        semanticState,
        orientation,
        userScrollEnabled,
        reverseLayout,
    )
    val beyondBoundsState = remember(state) { C.d_2(state) }
    val layoutDirection = G0.z0_2.l.current
    // The modifier chain applies semantics first, then beyond-bounds with state.l, then state.k.i,
    // and last the m0.j.H wrapper that takes the fling behavior and scroll flag. s4.H_2.c receives
    // this chain with the provider, state.m and the measure policy.
    s4.H_2.c(
        itemProvider,
        m0.j.H(
            A.d_2.T(
                semanticsModifier,
                beyondBoundsState,
                state.l,
                reverseLayout,
                layoutDirection,
                orientation,
                userScrollEnabled,
            ).then(state.k.i),
            state,
            orientation,
            userScrollEnabled,
            reverseLayout,
            flingBehavior,
            state.d,
            null,
        ),
        state.m,
        measurePolicy,
    )
}
