/*
 * Pairs an IterableSource with a one-argument transformer, and returns a new TransformedIterator
 * built from this pair on each iterator() call.
 */
package app.iter

class TransformedIterable : IterableSource {
    val source: IterableSource
    val transformer: Function1<Any?, Any?>

    constructor(source: IterableSource, transformer: Function1<Any?, Any?>) {
        this.source = source
        this.transformer = transformer
    }

    override fun iterator(): Iterator<*> {
        return TransformedIterator(this)
    }
}
