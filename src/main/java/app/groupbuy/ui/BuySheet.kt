@file:JvmName("BuySheetKt")

package app.groupbuy.ui

import androidx.compose.runtime.MutableState

/** Whether the quick buy is quoted in USDC ([state]), which needs no SOL kept for fees. */
fun readVisible(state: MutableState<*>): Boolean = state.value == true

/** An amount as its field shows it (formatDecimal): 0.25 gives "0.25", 1.0 gives "1". */
fun formatDouble(value: Double): String = formatDecimal(value)
