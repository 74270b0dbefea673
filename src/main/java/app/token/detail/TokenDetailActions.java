/*
 * Action bound to the token detail view model. State changes go through the view model's
 * MutableStateFlow with compare-and-set retries, so concurrent updates to other fields are not
 * overwritten. When no analysis text exists yet, refresh is called with false.
 */
package app.token.detail;

import com.sydario.wallet.ui.screen.token.TokenDetailViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Mode 0 toggles or loads the analysis. Any other mode calls refresh with true.
 */
public final class TokenDetailActions implements Function0 {
    public final int mode;
    public final TokenDetailViewModel viewModel;

    public TokenDetailActions(TokenDetailViewModel viewModel, int mode) {
        this.mode = mode;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        int mode = this.mode;
        TokenDetailViewModel tokenDetailViewModel = this.viewModel;
        switch (mode) {
            case 0:
                // Toggles the loaded analysis, or requests it when none is loaded yet.
                MutableStateFlow mutableStateFlow = tokenDetailViewModel.getUiState();
                TokenDetailUiState tokenDetailState = (TokenDetailUiState) mutableStateFlow.getValue();
                // There are three cases. If the analysis is shown and has text, one flag is set
                // false. If it has text but is not shown, the flag is set true. With no text it
                // refreshes. A shown flag with null text falls to the last case.
                boolean shown = tokenDetailState.getShowAIAnalysis();
                String analysis = tokenDetailState.getAiAnalysis();
                if (shown && analysis != null) {
                    // In the two mask words, a set bit keeps the current field. -1 keeps the first
                    // 32 fields, and 111 (binary 1101111) keeps all later ones except index 36, so
                    // only that flag changes, to false here.
                    Object value;
                    // Each pass rereads the current value and copies it. compareAndSet fails and
                    // the loop repeats if another writer replaced the state in between.
                    do {
                    } while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), TokenDetailUiState.copy$default((TokenDetailUiState) value, null, null, null, 0.0d, null, null, null, null, null, null, 0, false, false, null, null, null, null, null, null, null, null, null, null, null, false, null, false, null, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, null, null, false, false, null, null, -1, 111)));
                } else if (analysis != null) {
                    Object value;
                    // Same loop and masks as above; only the value at index 36 differs, true here.
                    do {
                    } while (!mutableStateFlow.compareAndSet(value = mutableStateFlow.getValue(), TokenDetailUiState.copy$default((TokenDetailUiState) value, null, null, null, 0.0d, null, null, null, null, null, null, 0, false, false, null, null, null, null, null, null, null, null, null, null, null, false, null, false, null, 0.0d, 0.0d, 0.0d, 0.0d, 0.0d, null, null, false, true, null, null, -1, 111)));
                } else {
                    tokenDetailViewModel.refresh(false);
                }
                return Unit.INSTANCE;
            default:
                tokenDetailViewModel.refresh(true);
                return Unit.INSTANCE;
        }
    }
}
