package colorspace

import common.MathUtils

/**
 * Applies one of the color space's transfer functions: variant 0 clamps the
 * input to the space's range first, any other variant clamps the result.
 */
class ConnectorFunction(
    val space: RgbColorSpace,
    val variant: Int,
) : (Double) -> Double {
    override fun invoke(x: Double): Double {
        return if (variant == 0) {
            // Only variant 0 clamps the input; every other value, negatives included, clamps the
            // OETF result instead.
            space.eotfOrigin.evaluate(MathUtils.clamp(x, space.min, space.max))
        } else {
            MathUtils.clamp(space.oetfOrigin.evaluate(x), space.min, space.max)
        }
    }
}
