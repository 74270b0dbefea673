/*
 * Fetches token details for one mint and copies the chosen search result into the shared UI state,
 * covering market, audit, link and pool fields. In every path that completes, the price and stats
 * loading flags end as false. When nothing is found or the lookup throws, the other fields keep
 * their earlier values.
 */
package app.token.detail

import com.sydario.wallet.ui.screen.token.TokenDetailViewModel
import kotlinx.coroutines.flow.updateAndGet

/** Looks up [mintAddress] through the Jupiter search and copies the match into the UI state. */
internal class TokenSearchUpdater(
    private val viewModel: TokenDetailViewModel,
    private val mintAddress: String,
) {
    suspend operator fun invoke() {
        try {
            val search =
                viewModel.jupiterService.searchTokens(mintAddress)
            // An exact id match wins; otherwise the first result is used even if its id differs,
            // and an empty result means no update.
            val token = search.find { x -> x.id == mintAddress } ?: search.firstOrNull()

            if (token != null) {
                // A missing price becomes 0.0 and missing decimals become 9. Icon URLs with
                // http(s), a slash, then ipfs, Qm, bafy or bafk in any case are replaced by a
                // fixed image URL built from the mint. The value updateAndGet returns is unused.
                viewModel.uiState.updateAndGet { state ->
                    state.copy(
                        name = token.name,
                        symbol = token.symbol,
                        price = token.usdPrice ?: 0.0,
                        mcap = token.mcap,
                        volume24h = token.getVolume24h(),
                        priceChange = token.change24h(),
                        liquidity = token.liquidity,
                        holderCount = token.holderCount,
                        logoUri = token.icon.let { u ->
                            if (u == null) null else if (
                                Regex("^https?://.*/(ipfs|Qm|bafy|bafk)", RegexOption.IGNORE_CASE).containsMatchIn(
                                    u,
                                )
                            ) {
                                "https://dd.dexscreener.com/ds-data/tokens/solana/$mintAddress.png"
                            } else {
                                // Any other icon URL is kept as given, and a null icon stays null.
                                u
                            }
                        },
                        decimals = token.decimals ?: 9,
                        totalSupply = token.totalSupply,
                        circSupply = token.circSupply,
                        fdv = token.fdv,
                        verified = token.isVerified,
                        organicScore = token.organicScore,
                        organicScoreLabel = token.organicScoreLabel,
                        auditNotSus = token.audit?.notSus,
                        isSus = token.audit?.isSus,
                        mintAuthorityDisabled = token.audit?.mintAuthorityDisabled,
                        txStats = viewModel.buildIntervalStats(token),
                        website = token.website,
                        twitter = token.twitter,
                        launchpad = token.launchpad,
                        topHoldersPercentage = token.audit?.topHoldersPercentage,
                        freezeAuthorityDisabled = token.audit?.freezeAuthorityDisabled,
                        createdAt = token.firstPool?.createdAt,
                    )
                }
            } else {
                viewModel.uiState.updateAndGet { state ->
                    state.copy(isLoadingPrice = false, isLoadingStats = false)
                }
            }
        } catch (e: Exception) {
            viewModel.uiState.updateAndGet { state ->
                state.copy(isLoadingPrice = false, isLoadingStats = false)
            }
        }

        // Runs after both branches and clears the flags after a successful update too, since the
        // copy above leaves them untouched.
        viewModel.uiState.updateAndGet { state ->
            state.copy(isLoadingPrice = false, isLoadingStats = false)
        }
    }
}
