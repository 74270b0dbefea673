/*
 * Exports the card image as a bitmap, saves it to the gallery under a name built from the token
 * symbol, then calls the callback with 0 and sets savedState to true.
 */
package app.pnl

import U.Z_2
import android.content.Context
import android.widget.Toast
import app.groupbuy.ui.saveBitmapToGallery
import n0.M_2

class SaveImageJob(
    val imageExporter: q0.c_2,
    val context: Context,
    val pnlData: PnLCardData,
    val callback: v0.a_2,
    val savedState: Z_2<Boolean>,
) {
    suspend fun run() {
        try {
            val androidX = imageExporter.i()
            val bitmap = M_2.m(androidX)
            // The file name follows the token symbol: symbol ABC gives sydario_pnl_ABC.
            saveBitmapToGallery(context, bitmap, "sydario_pnl_${pnlData.tokenSymbol}")
            (callback as v0.b_2).a(0)
            savedState.setValue(true)
        } catch (e: Exception) {
            // A failure anywhere in the try only shows this toast, and savedState keeps its
            // previous value.
            Toast.makeText(context, "Failed to save image", 0).show()
        }
    }
}
