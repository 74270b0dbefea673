/*
 * Reads a wallet's saved trades from a JSON file named after its address under the app's files
 * directory and returns them newest first by createdAt.
 */
package app.storage

import android.content.Context

import com.sydario.wallet.data.model.Trade

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

import java.io.File

class TradeStorage(private val context: Context) {
    val json = Json { prettyPrint = true; ignoreUnknownKeys = true; encodeDefaults = true }
    val lock = Any()
    
    /**
     * The trades directory is created on every call, but the file itself is not.
     */
    fun tradeFile(walletAddr: String): File {
        val dir = File(context.filesDir, "trades")
        dir.mkdirs()
        return File(dir, "$walletAddr.json")
    }
    
    fun loadTrades(walletAddress: String): List<Trade> {
        val file = tradeFile(walletAddress)
        if (!file.exists()) return emptyList()
        
        // A missing file, an unreadable file and JSON that does not decode all yield an empty
        // list, the same result as having no trades.
        return try {
            val content = file.readText()
            json.decodeFromString<List<Trade>>(content)
                .sortedByDescending { it.createdAt }
        } catch (e: Exception) {
            emptyList()
        }
    }
}
