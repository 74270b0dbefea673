package app.wallet.ui2

import android.graphics.Bitmap
import android.graphics.Color as BitmapColor
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.wallet.ui3.DepositUiState
import app.wallet.ui3.WalletDropdownContent
import app.wallet.ui3.WalletViewModel2
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import theme.AppColors
import theme.CaptionTextStyle
import theme.LabelTextStyle
import theme.SmallCornerRadius
import theme.monoText

/**
 * The receive screen's body inside the scaffold: wallet picker, QR code, address and Copy. It
 * holds no state of its own; the wallet state and the copied flag belong to the model.
 */
class ReceiveScreenContent(
    private val payload: Bitmap?,
    private val clipboard: ClipboardManager,
    private val walletState: MutableState<DepositUiState>,
    private val haptics: HapticFeedback,
    private val model: WalletViewModel2,
    private val colors: AppColors,
) {
    @Composable
    operator fun invoke(innerPadding: PaddingValues) {
        val gap = 8.dp
        val radius = SmallCornerRadius
        val boxPadding = 14.dp
        Column(
            Modifier.fillMaxSize().padding(innerPadding).padding(horizontal = 24.dp),
            Arrangement.spacedBy(28.dp),
            Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(gap))
            // The picker appears only with two or more wallets. With 0 or 1 wallet nothing is
            // emitted here.
            if (walletState.value.wallets.size > 1) {
                // This state is created once with false, so the menu starts closed and keeps its
                // open state across recompositions.
                val expanded = remember { mutableStateOf(false) }
                Box {
                    // The open and dismiss actions are cached without keys. They close over
                    // expanded, which is itself remembered for the life of this group.
                    val open = remember { StateAction(expanded, 28) }
                    Button(
                        open,
                        shape = RoundedCornerShape(radius),
                        colors = ButtonDefaults.buttonColors(colors.surface, colors.text),
                        contentPadding = PaddingValues(boxPadding, gap, boxPadding, gap),
                    ) {
                        Text(walletState.value.selectedWallet()?.name.orEmpty())
                        Icon(Icons.Filled.ArrowDropDown, null)
                    }
                    val dismiss = remember { StateAction(expanded, 29) }
                    DropdownMenu(expanded.value, dismiss, containerColor = colors.surface) {
                        WalletDropdownContent(walletState, colors) { walletId ->
                            model.selectWallet(walletId)
                            expanded.value = false
                        }
                    }
                }
            }
            // With a null bitmap the QR box is left out and the address section follows
            // directly.
            val bitmap = payload
            if (bitmap != null) {
                // The 200dp image plus 20dp padding on each side gives a 240dp white tile.
                Box(Modifier.background(Color.White, RoundedCornerShape(radius)).padding(20.dp)) {
                    // A new painter is built only when the bitmap changes.
                    val painter = remember(bitmap) { BitmapPainter(bitmap.asImageBitmap()) }
                    Image(painter, "QR Code", Modifier.size(200.dp), Alignment.Center, ContentScale.Fit)
                }
            }
            Column(Modifier.fillMaxWidth(), Arrangement.spacedBy(gap), Alignment.CenterHorizontally) {
                Text("YOUR SOLANA ADDRESS", color = colors.textMuted, style = LabelTextStyle)
                // walletState is read during composition, so the address text follows its
                // updates.
                Text(
                    walletState.value.selectedAddress,
                    Modifier.fillMaxWidth()
                        .background(colors.surface, RoundedCornerShape(radius))
                        .border(1.dp, colors.border, RoundedCornerShape(radius))
                        .padding(boxPadding),
                    colors.text,
                    textAlign = TextAlign.Center,
                    style = monoText(13f),
                )
            }
            // The copy action is rebuilt whenever the clipboard, haptics handle or model differs,
            // so it does not keep an outdated one.
            val copy = remember(clipboard, haptics, model) { CopyAction(clipboard, haptics, model, walletState) }
            Button(
                copy,
                Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(radius),
                colors = ButtonDefaults.buttonColors(colors.accent, colors.onAccent),
                contentPadding = PaddingValues(vertical = boxPadding),
            ) {
                if (walletState.value.hasCopied) {
                    Icon(Icons.Filled.Check, null, Modifier.size(18.dp))
                    Text("Copied!")
                } else {
                    Text("Copy Address")
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(gap), verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Filled.Info, null, Modifier.size(boxPadding), colors.textMuted)
                Text("Only send SOL or Solana tokens to this address", color = colors.textMuted, style = CaptionTextStyle)
            }
        }
    }
}

/** The QR code of [text] as a black-on-white bitmap of [size] pixels square (ZXing's encoder). */
fun qrBitmap(text: String, size: Int = 512): Bitmap {
    val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size)
    val pixels = IntArray(size * size) { i -> if (matrix.get(i % size, i / size)) BitmapColor.BLACK else BitmapColor.WHITE }
    return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888)
}
