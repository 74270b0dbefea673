package model

/**
 * How a listed token is marked, in the order the search list checks it: GOLD for the app's own
 * majors and stocks (static_tokens), GREEN for the verified tokens (verified_tokens), WHITE for
 * Jupiter's verified list (jup_verified_tokens).
 */
enum class TokenHighlight { GOLD, GREEN, WHITE }
