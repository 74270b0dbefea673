/*
 * Implements IterableSource over one of several kinds of source, resolved each time iterator() is
 * called. Kind 0, set by the suspend-block constructor, runs a sequence builder. String, array and
 * iterable sources yield a new iterator each time. Kind 1 and kinds above 4 return the stored
 * iterator itself, so repeated calls share its position.
 */
package app.iter

import app.text.StringCharIterator

class IteratorSource : IterableSource {
    val kind: Int
    val source: Any?

    constructor(kind: Int, source: Any?) {
        this.kind = kind
        this.source = source
    }

    constructor(source: suspend SequenceScope<Any?>.() -> Unit) {
        this.kind = 0
        this.source = source
    }

    private fun valueIterator(): Iterator<*> {
        return source as Iterator<*>
    }

    override fun iterator(): Iterator<*> {
        return when (kind) {
            0 -> kotlin.sequences.iterator(source as suspend SequenceScope<Any?>.() -> Unit)
            1 -> source as Iterator<*>
            2 -> StringCharIterator(source as String)
            3 -> (source as Array<*>).iterator()
            4 -> (source as Iterable<*>).iterator()
            else -> valueIterator()
        }
    }
}
