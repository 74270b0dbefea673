package trading

/** The swap executor under the name the group buy sheet reads. */
typealias TradeService = app.swap.TradeExecutor
