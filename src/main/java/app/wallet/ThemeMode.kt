package app.wallet

/** The app_theme setting; [value] is the stored name. */
enum class ThemeMode(@JvmField val value: String) {
    LIGHT("light"),
    DARK("dark"),
    SYSTEM("system"),
}
