/*
 * Maps a tag to its SessionState entry, falling back to ENGLISH.
 */
package app.wallet

object LanguageLookup {
    fun findByTag(tag: String): SessionState {
        return SessionState.entries.firstOrNull { it.value == tag } ?: SessionState.ENGLISH
    }
}
