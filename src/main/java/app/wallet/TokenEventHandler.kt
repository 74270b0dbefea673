package app.wallet

import app.trade.model.PumpToken
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonPrimitive

/**
 * Processes a single incoming token event for [FeedRepository].
 *
 * Handles two event types:
 *
 * - **Token created** (`txType = "create"`): Decodes the payload into a [PumpToken], guards
 *   against duplicate mints via [newPairKeys], prepends the token to [pairsState], and trims
 *   the list to [maxPairs].
 * - **Migration** (`txType = "migration"`): Finds the token whose mint matches the event and
 *   replaces it with a [PumpToken.copyAsGraduated] clone.
 *
 * @param message Raw JSON text of the event.
 */
internal fun FeedRepository.handleEvent(message: String) {
    // Text that is not valid JSON, or not a JSON object, is dropped without error.
    val json = runCatching { json.parseToJsonElement(message) as? JsonObject }.getOrNull() ?: return
    // Skip messages that carry a "message" field
    if (json["message"] != null) return
    // Events with a missing or unrecognised txType are ignored.
    when (json["txType"]?.jsonPrimitive?.contentOrNull) {
        "create" -> {
            val mint = json["mint"]?.jsonPrimitive?.contentOrNull ?: return
            if (mint.isEmpty()) return
            // Deduplicate: discard tokens we have already added to the list
            if (newPairKeys.contains(mint)) return

            // Map raw JSON fields to our typed PumpToken model
            val token = PumpToken(
                mint = mint,
                name = json["name"]?.jsonPrimitive?.contentOrNull,
                symbol = json["symbol"]?.jsonPrimitive?.contentOrNull,
                uri = json["uri"]?.jsonPrimitive?.contentOrNull,
                creator = json["traderPublicKey"]?.jsonPrimitive?.contentOrNull,
                bondingCurveKey = json["bondingCurveKey"]?.jsonPrimitive?.contentOrNull,
                marketCapSol = json["marketCapSol"]?.jsonPrimitive?.content?.toDoubleOrNull(),
                vSolInBondingCurve = json["vSolInBondingCurve"]?.jsonPrimitive?.content?.toDoubleOrNull(),
                vTokensInBondingCurve = json["vTokensInBondingCurve"]?.jsonPrimitive?.content?.toDoubleOrNull(),
                initialBuy = json["initialBuy"]?.jsonPrimitive?.content?.toDoubleOrNull(),
                pool = json["pool"]?.jsonPrimitive?.contentOrNull ?: "pump",
                createdAt = Instant.now(),
                isGraduated = mint in graduatedMints,
            )

            // The mint stays in newPairKeys even after it is trimmed from the list, so a trimmed
            // token is never added again.
            newPairKeys.add(mint)
            // Newest first: with maxPairs = 50 and 50 tokens already listed, the new list has 51
            // and take(50) drops the oldest.
            val updated = pairsState.value.toMutableList().apply { add(0, token) }
            // Trim the oldest entries if we have exceeded the cap
            pairsState.value = if (updated.size > maxPairs) updated.take(maxPairs) else updated
        }
        "migration" -> {
            // A migration for a mint that is not in the list leaves every entry unchanged.
            val mint = json["mint"]?.jsonPrimitive?.contentOrNull ?: return
            // Replace the matching token with a graduated copy
            pairsState.value = pairsState.value.map { if (it.mint == mint) PumpToken.copyAsGraduated(it) else it }
        }
    }
}

/** The socket listener's job for one message: [handleEvent] on the repository's scope. */
class TokenEventHandler(private val repository: FeedRepository, private val message: String) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = repository.handleEvent(message)
}
