/*
 * Copies a token's stored summary and news summary from the token_summaries table into the detail
 * view model's UI state; any exception is swallowed, leaving the state unchanged.
 */
package com.sydario.wallet.ui.screen.token

import io.github.jan.supabase.postgrest.from
import kotlinx.coroutines.flow.update

class TokenSummaryLoader(val viewModel: TokenDetailViewModel, val mint: String) {

    suspend fun run() {
        try {
            val row = viewModel.supabaseProvider.client
                .from("token_summaries")
                .select {
                    filter { eq("mint", mint) }
                    // Only the first matching row is read, so one row is all the query asks for.
                    limit(count = 1)
                }
                .decodeList<TokenDetailViewModel.TokenSummaryRow>()
                .firstOrNull()

            if (row != null) {
                viewModel.uiState.update {
                    it.copy(tokenSummary = row.tokenSummary, newsSummary = row.newsSummary)
                }
            }
        } catch (_: Exception) { }
    }

}
