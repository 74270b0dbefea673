package screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.trade.ui.TransactionRow
import app.wallet.AddressBook
import app.wallet.TransactionHistoryRepository
import app.wallet.ui2.WalletActions
import app.wallet.ui2.WalletActions2
import app.wallet.ui2.WalletScreenContent
import app.wallet.ui2.WalletScreenContent2
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.ui.platform.LocalContext
import U.Z_2
import androidx.compose.runtime.currentComposer
import app.wallet.ui3.BackTopBar
import app.wallet.ui3.TextFormat
import com.sydario.wallet.service.SavedAddress
import theme.BodyTextStyle
import theme.CaptionTextStyle
import theme.LocalAppColors

/** Screens of the main shell's inner graph that take the singleton component's services. */
object IconPainters {
    /**
     * The transaction history (TransactionHistoryRoute): the recent transactions of the wallet with
     * [publicKey], newest first, as [history] reads and classifies them from the node; a tap opens
     * one in the explorer.
     */
    @JvmStatic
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

    /**
     * The address book (AddressBookRoute): save an address under a name (a recent recipient fills
     * the address), rename or delete a saved one.
     */
    @JvmStatic
    @Composable
    fun addressBookScreen(addressBook: AddressBook, onBack: () -> Unit) {
        val colors = LocalAppColors.current
        val saved = addressBook.saved.collectAsState().value
        val recent = addressBook.recent.collectAsState().value
        val name = remember { mutableStateOf("") }
        val address = remember { mutableStateOf("") }
        val editing = remember { mutableStateOf<SavedAddress?>(null) }
        val editName = remember { mutableStateOf("") }
        val deleting = remember { mutableStateOf<String?>(null) }
        val context = LocalContext.current
        val savedState = addressBook.saved.collectAsState()
        Scaffold(containerColor = colors.background, topBar = { BackTopBar("Address book", onBack, colors) }) { innerPadding ->
            LazyColumn(Modifier.fillMaxSize().padding(innerPadding), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            item {
            Column(Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
                OutlinedTextField(name.value, { name.value = it }, label = { Text("Name") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                OutlinedTextField(address.value, { address.value = it }, label = { Text("Address") }, singleLine = true, modifier = Modifier.fillMaxWidth())
                Button(
                    onClick = { WalletActions(addressBook, address.value.trim(), { name.value = ""; address.value = "" }, name, 0)() },
                    enabled = address.value.isNotBlank(),
                    modifier = Modifier.fillMaxWidth(),
                ) { Text("Save address") }
                if (recent.isNotEmpty()) Text("RECENT", color = colors.textMuted, style = CaptionTextStyle)
                for (entry in recent) {
                    Text(
                        entry.address, color = colors.textSecondary, style = CaptionTextStyle,
                        modifier = Modifier.fillMaxWidth().clickable { address.value = entry.address }.padding(vertical = 8.dp),
                    )
                }
                Text("SAVED", color = colors.textMuted, style = CaptionTextStyle)
                if (saved.isEmpty()) Text("No saved addresses", color = colors.textMuted, style = BodyTextStyle)
            }
            }
            // The saved addresses' rows (WalletRowContent mode 0): copy, rename, delete.
            WalletScreenContent(Z_2(savedState), context, colors, editing, editName, deleting)(this)
            }
        }
        editing.value?.let { entry ->
            AlertDialog(
                onDismissRequest = { editing.value = null },
                title = { Text("Rename address") },
                text = { OutlinedTextField(editName.value, { editName.value = it }, label = { Text("Name") }, singleLine = true) },
                confirmButton = { WalletScreenContent2(colors, addressBook, entry, Z_2(editName), Z_2(editing), 0)(U.p_2.of(currentComposer), 0) },
                dismissButton = { TextButton(onClick = { editing.value = null }) { Text("Cancel") } },
            )
        }
        saved.find { it.id == deleting.value }?.let { entry ->
            AlertDialog(
                onDismissRequest = { deleting.value = null },
                title = { Text("Delete ${entry.name}?") },
                confirmButton = { TextButton(onClick = WalletActions2(addressBook, entry, deleting, 0)) { Text("Yes, delete") } },
                dismissButton = { TextButton(onClick = { deleting.value = null }) { Text("Cancel") } },
            )
        }
    }
}
