package app.wallet.ui3

/** The trade settings' name for the execution engine (the preferred_engine setting). */
typealias PresetOption = app.wallet.PriceQuote
