package app.reflect

import T4.b_2

/**
 * Pairs a loaded class with its [b_2] data; equality and hashing use the class alone.
 */
internal class ClassKey(
    val jClass: java.lang.Class<*>,
    val sourceElement: b_2,
) {
    /**
     * For example, a.b.C$D gives a/b/C$D.class.
     */
    fun classFilePath(): String = jClass.name.replace('.', '/') + ".class"

    /**
     * sourceElement is ignored, so two keys for the same class are equal.
     */
    override fun equals(other: Any?): Boolean = other is ClassKey && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = ClassKey::class.java.name + ": " + jClass
}
