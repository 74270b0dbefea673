package app.feed.ui

import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.hilt.navigation.compose.hiltViewModel
import android.graphics.Bitmap
import android.graphics.Color as BitmapColor
import androidx.compose.foundation.layout.PaddingValues
import app.wallet.ui2.ScreenContentLambda
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import app.wallet.ui3.BackTopBar
import app.wallet.ui3.CopyFeedbackResetter
import app.wallet.ui3.DepositUiState
import app.wallet.ui3.WalletViewModel2
import theme.LocalAppColors

/** Deposit (DepositRoute): the selected wallet's address as text and QR code, with Copy. */
@Composable
fun FeedScreen(onBack: () -> Unit, viewModel: WalletViewModel2? = null) {
    val model = viewModel ?: hiltViewModel()
    val colors = LocalAppColors.current
    // collectAsState's state is a MutableState underneath; the content and the resetter take it as one.
    @Suppress("UNCHECKED_CAST")
    val walletState = model.mutableState.collectAsState() as MutableState<DepositUiState>
    val address = walletState.value.selectedAddress
    // Encoded again only when the address changes (another wallet picked).
    val qr = remember(address) { if (address.isEmpty()) null else qrBitmap(address) }
    // Each time the flag turns true, it is cleared after the resetter's delay.
    LaunchedEffect(walletState.value.hasCopied) { CopyFeedbackResetter(model, walletState).reset() }
    Scaffold(
        containerColor = colors.background,
        topBar = { BackTopBar("Deposit", onBack, colors) },
        content = ScreenContentLambda(qr, LocalClipboardManager.current, walletState, LocalHapticFeedback.current, model, colors)
            as @Composable (PaddingValues) -> Unit,
    )
}

/** The QR code of [text] as a black-on-white bitmap of [size] pixels square (ZXing's encoder). */
fun qrBitmap(text: String, size: Int = 512): Bitmap {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
    val pixels = IntArray(size * size) { i -> if (matrix.get(i % size, i / size)) BitmapColor.BLACK else BitmapColor.WHITE }
    return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
}

