// Stand-in for U.LocalKey, a renamed Compose CompositionLocal: wraps the real one as `real`
// (read it with `.current`); the one-argument constructor is staticCompositionLocalOf(default).
package U

import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.staticCompositionLocalOf

class LocalKey(@JvmField val real: CompositionLocal<Any?>) {
    constructor(defaultFactory: () -> Any?) : this(staticCompositionLocalOf(defaultFactory))

    /** `local provides value`, for CompositionLocalProvider. */
    @Suppress("UNCHECKED_CAST")
    fun provide(value: Any?): ProvidedValue<Any?> = (real as ProvidableCompositionLocal<Any?>) provides value
}
