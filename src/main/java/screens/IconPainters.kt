package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.trade.ui.TransactionRow
import app.wallet.TransactionHistoryRepository
import app.wallet.ui3.BackTopBar
import theme.BodyTextStyle
import theme.LocalAppColors

/** Screens of the main shell's inner graph that take the singleton component's services. */
object IconPainters {
    /**
     * The transaction history (TransactionHistoryRoute): the recent transactions of the wallet with
     * [publicKey], newest first, as [history] reads and classifies them from the node; a tap opens
     * one in the explorer.
     */
    @Composable
    fun walletHeader(publicKey: String, history: TransactionHistoryRepository, onBack: () -> Unit) {
        val colors = LocalAppColors.current
        val items = history.transactions.collectAsState().value
        val loading = history.transactionsLoading.collectAsState().value
        LaunchedEffect(publicKey) { history.refreshTransactions(publicKey) }
        Scaffold(containerColor = colors.background, topBar = { BackTopBar("Transaction history", onBack, colors) }) { padding ->
            Column(
                Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                if (items.isEmpty()) Text(if (loading) "Loading transactions…" else "No transactions yet", color = colors.textMuted, style = BodyTextStyle)
                for (item in items) TransactionRow(item)
            }
        }
    }
}
