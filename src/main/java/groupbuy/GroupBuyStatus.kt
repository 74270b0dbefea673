package groupbuy

/** Where a group trade is: not started, running, or done with each wallet's outcome. */
enum class GroupBuyStatus { IDLE, EXECUTING, DONE }
