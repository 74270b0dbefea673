package results

/** One wallet's outcome of a group trade, under the name the group buy sheet reads. */
typealias GroupBuyOutcome = app.trade.model.GroupTradeOutcome
