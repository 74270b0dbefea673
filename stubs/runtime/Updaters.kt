// Stand-in for runtime.Updaters, a made-up name of Compose's Updater: set(composer, value, setter)
// remembers the value and applies it to the node when it is new or changed.
package runtime

object Updaters {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun set(composer: GroupComposer, value: Any?, setter: Function2<*, *, *>) {
        val real = composer.composer
        if (real.inserting || real.rememberedValue() != value) {
            real.updateRememberedValue(value)
            real.apply(value, setter as Any?.(Any?) -> Unit)
        }
    }
}
