package app.compat

import java.math.BigDecimal

/** Text helpers of the swap screen. */
object Strings {
    /** The number in plain digits without trailing zeros: 75.0 gives "75", 1.0E-5 gives "0.00001". */
    fun formatDouble(value: Double): String {
        val decimal = BigDecimal(value.toString())
        return if (decimal.signum() == 0) "0" else decimal.stripTrailingZeros().toPlainString()
    }
}
