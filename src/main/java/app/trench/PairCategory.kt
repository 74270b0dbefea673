package app.trench

/**
 * The trenchscope tab's pages, in pager order: new pairs, those about to graduate (bonding curve
 * at 10 % or more) and graduated ones.
 */
enum class PairCategory { NEW, MIDDLE, OLD }
