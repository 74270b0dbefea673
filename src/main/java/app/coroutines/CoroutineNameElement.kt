package app.coroutines

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * A context keeps one element per key, so adding a second name replaces the first.
 */
public class CoroutineNameElement(
    public val name: String,
) : AbstractCoroutineContextElement(Key) {
    /**
     * Key for [CoroutineNameElement] instances in the coroutine context.
     */
    public companion object Key : CoroutineContext.Key<CoroutineNameElement>

    /**
     * Returns a string representation of the object.
     */
    override fun toString(): String = "CoroutineName($name)"

    /**
     * Equality depends only on the name, so two instances named "io" are equal, and hashCode
     * agrees.
     */
    override fun equals(other: Any?): Boolean {
        return this === other ||
            (other is CoroutineNameElement && name == other.name)
    }

    override fun hashCode(): Int = name.hashCode()
}
