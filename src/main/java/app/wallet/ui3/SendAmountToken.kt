package app.wallet.ui3

import app.trade.model.TokenHolding

/**
 * SendAmount variant that carries the TokenHolding to send.
 */
data class SplState(val holding: TokenHolding) : SendAmount()
