package app.wallet

/** The app_language setting; [value] is the stored language tag. */
enum class SessionState(@JvmField val value: String) {
    ENGLISH("en"),
}
