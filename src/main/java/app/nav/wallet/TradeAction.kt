package app.nav.wallet

/** A trade that the token detail screen opens in its sheet: Buy, Sell, GroupBuy or GroupSell. */
sealed class TradeAction
