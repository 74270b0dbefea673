package app.nav.wallet

/** A trade that the token detail screen opens in its sheet: Buy, Sell, GroupBuy or GroupSell. */
sealed class TradeAction

/** The token detail's sheet route, as the sheet's content names it. */
typealias WalletSheetRoute = TradeAction
