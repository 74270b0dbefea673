package app.wallet

/** The app_lock_method setting; [value] is the stored name. */
enum class Command(@JvmField val value: String) {
    NONE("none"),
    PIN("pin");

    companion object {
        val all: List<Command> = entries
    }
}
