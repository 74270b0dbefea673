/*
 * Abstract base for color spaces, validated at construction: the name must be non-empty and the id
 * must lie within -1..63. Two spaces are equal only if they share runtime class, id and name, and
 * ColorModelKind judges their models equal.
 */
package colorspace

abstract class ColorSpace2(id: Int, model: Long, name: String) {
    val name: String
    val model: Long
    val id: Int

    init {
        if (name.isEmpty()) {
            throw IllegalArgumentException("The name of a color space cannot be null and must contain at least 1 character")
        }
        // Both ends are allowed: -1 and 63 pass, while -2 and 64 throw.
        if (id < -1 || id > 63) {
            throw IllegalArgumentException("The id must be between -1 and 63")
        }
        this.id = id
        this.name = name
        this.model = model
    }

    abstract fun getMinValue(component: Int): Float
    abstract fun getMaxValue(component: Int): Float

    open fun isWideGamut(): Boolean = false

    abstract fun packRgb(r: Float, g: Float, b: Float): Long

    abstract fun computeLuminance(r: Float, g: Float, b: Float): Float

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val o = other as ColorSpace2
        return id == o.id && name == o.name && ColorModelKind.areEqual(model, o.model)
    }

    abstract fun convert(r: Float, g: Float, b: Float, a: Float, destSpace: ColorSpace2): Long

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + model.hashCode()
        result = 31 * result + id
        return result
    }

    /**
     * A space named X with id 5 prints as "X (id=5, model=...)", where the model text comes from
     * ColorModelKind.describe.
     */
    override fun toString(): String = "$name (id=$id, model=${ColorModelKind.describe(model)})"
}
