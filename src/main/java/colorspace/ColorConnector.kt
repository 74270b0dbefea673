/*
 * Converts packed colors between two RGB spaces through one 3x3 matrix fixed at construction. The
 * source channels are decoded with the source's transfer function, multiplied by the matrix,
 * re-encoded with the destination's transfer function and packed. The matrix chains source linear
 * RGB to XYZ and XYZ to destination linear RGB. When the white points differ, both legs pass
 * through the reference white using chromatic adaptation.
 */
package colorspace

import graphics.ColorAlpha
import graphics.ColorGreyStyle

/** [ColorConnectorBase] specialized for an RGB→RGB pair (precomputed 3x3 matrix). */
class ColorConnector(
    val source: RgbColorSpace,
    val destination: RgbColorSpace,
    renderIntent: Int,
) : ColorConnectorBase(destination, source, destination, null) {

    /**
     * With matching white points no adaptation is needed, and the matrix is the destination's
     * inverse transform times the source's forward transform.
     */
    val matrix: FloatArray = (if (ColorMath.compare(source.whitePoint, destination.whitePoint)) {
        ColorMath.mul3x3(destination.inverseTransform, source.transform)
    } else {
        val srcWhite = source.whitePoint.toXyz()
        val dstWhite = destination.whitePoint.toXyz()
        var m1 = source.transform
        if (!ColorMath.compare(source.whitePoint, ColorMath.referenceWhitePoint)) {
            // Adapts the source's XYZ to the reference white; copyOf(3) passes a fresh array
            // holding the first three reference values.
            val adapt = ColorMath.chromaticAdaptation(Adaptation.DEFAULT.matrix, srcWhite, ColorMath.referenceWhitePointXyz.copyOf(3))
            m1 = ColorMath.mul3x3(adapt, m1)
        }
        var m2 = destination.inverseTransform
        if (!ColorMath.compare(destination.whitePoint, ColorMath.referenceWhitePoint)) {
            val adapt = ColorMath.chromaticAdaptation(Adaptation.DEFAULT.matrix, dstWhite, ColorMath.referenceWhitePointXyz.copyOf(3))
            // Adapts the destination's forward transform to the reference white and then inverts
            // it, so m2 maps reference-white XYZ to destination RGB.
            m2 = ColorMath.inverse3x3(ColorMath.mul3x3(adapt, destination.transform))
        }
        if (renderIntent == 3) {
            // Only when renderIntent is 3, m1 is multiplied by a diagonal of per-channel white
            // ratios, for example 0.95 / 0.97 ≈ 0.979 for the first channel. A zero destination
            // component gives an infinite factor.
            m1 = ColorMath.mul3x3Diag(
                floatArrayOf(
                    srcWhite[0] / dstWhite[0],
                    srcWhite[1] / dstWhite[1],
                    srcWhite[2] / dstWhite[2],
                ),
                m1,
            )
        }
        ColorMath.mul3x3(m2, m1)
    })

    override fun transform(color: Long): Long {
        val r = ColorAlpha.red(color)
        val g = ColorAlpha.green(color)
        val b = ColorAlpha.blue(color)
        val a = ColorAlpha.alpha(color)

        // Linearize source
        val srcFloat = source.eotf
        val srcR = srcFloat.evaluate(r.toDouble()).toFloat()
        val srcG = srcFloat.evaluate(g.toDouble()).toFloat()
        val srcB = srcFloat.evaluate(b.toDouble()).toFloat()

        // 3x3 matrix multiply
        val outR = matrix[0] * srcR + matrix[3] * srcG + matrix[6] * srcB
        // The matrix is stored column-major, with column 0 at indices 0-2, so output channel i
        // reads indices i, i+3 and i+6.
        val outG = matrix[1] * srcR + matrix[4] * srcG + matrix[7] * srcB
        val outB = matrix[2] * srcR + matrix[5] * srcG + matrix[8] * srcB

        // Encode to destination
        val dstFloat = destination
        val encR = dstFloat.oetf.evaluate(outR.toDouble()).toFloat()
        val encG = dstFloat.oetf.evaluate(outG.toDouble()).toFloat()
        val encB = dstFloat.oetf.evaluate(outB.toDouble()).toFloat()
        // Alpha passes through unconverted, and the result is packed against the destination
        // space.
        return ColorGreyStyle.create(encR, encG, encB, a, dstFloat)
    }
}
