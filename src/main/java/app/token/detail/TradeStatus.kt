package app.token.detail

/** How the sheet's last quick trade ended; IDLE until one has run. */
enum class TradeStatus { IDLE, SUCCESS, ERROR }

typealias TokenDetailStatus = TradeStatus
