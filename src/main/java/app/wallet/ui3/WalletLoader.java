/*
 * Creates a new wallet and stores it in WalletViewModel.uiState. It draws 16 random bytes from
 * SecureRandom, turns them into a BIP-39 mnemonic and splits it into words. It then derives a
 * keypair from the mnemonic and writes the phrase, the word list and the public address into the
 * state. Any exception on that path writes its message into the error field instead. invoke runs
 * the body at once through create, so it never suspends.
 */
package app.wallet.ui3;

import kotlinx.coroutines.CoroutineScope;
import app.solana.wallet.Bip39;
import app.solana.wallet.KeypairResult;
import app.solana.wallet.SolanaWallet;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.text.StringsKt;

public final class WalletLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WalletViewModel content;

    public WalletLoader(WalletViewModel walletViewModel, Continuation continuation) {
        super(2, continuation);
        this.content = walletViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new WalletLoader(this.content, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casting the first argument to CoroutineScope makes a wrong argument fail before any key
        // material is generated.
        WalletLoader walletLoader = (WalletLoader) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        walletLoader.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        WalletViewModel walletViewModel = this.content;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
            Object words = Bip39.wordList;
            // 16 bytes are 128 bits of entropy, which BIP-39 encodes, with 4 checksum bits, as 12
            // words of 11 bits each.
            byte[] entropy = new byte[16];
            new SecureRandom().nextBytes(entropy);
            String mnemonic;
            try {
                mnemonic = Bip39.entropyToMnemonic(entropy);
            } finally {
                // wipe the entropy once the phrase has been built
                Arrays.fill(entropy, (byte) 0);
            }
            // Splitting on single spaces gives the word list, which has 12 entries for a 12-word
            // phrase.
            List list = StringsKt.split(mnemonic, new String[]{" "}, false, 0);
            // If derivation throws, control goes to the catch below before any state write, so the
            // state gets no mnemonic, words or address.
            KeypairResult keypair = SolanaWallet.INSTANCE.deriveFromMnemonic(0, mnemonic);
            MutableStateFlow stateFlow = walletViewModel.uiState;
            Object value;
            WithdrawFormState withdrawFormStateCopy;
            // The copy keeps step, revealed, ready, error message, verify indices, selected words
            // and quiz options from the current state and replaces only mnemonic, words and
            // address. compareAndSet retries if another writer changed the state first.
            do {
                value = stateFlow.getValue();
                WithdrawFormState state = (WithdrawFormState) value;
                withdrawFormStateCopy = state.copy(state.getStep(), mnemonic, list, keypair.publicAddress, state.isRevealed(), state.isReady(), state.getErrorMessage(), state.getVerifyIndices(), state.getSelectedWords(), state.getQuizOptions());
            } while (!stateFlow.compareAndSet(value, withdrawFormStateCopy));
        } catch (Exception e) {
            // The message may be null for exceptions built without one. Every other field is
            // copied from the current state, again retried until compareAndSet succeeds.
            MutableStateFlow stateFlow = walletViewModel.uiState;
            Object value;
            WithdrawFormState state;
            do {
                value = stateFlow.getValue();
                state = (WithdrawFormState) value;
            } while (!stateFlow.compareAndSet(value, state.copy(state.getStep(), state.getMnemonic(), state.getWords(), state.getPublicAddress(), state.isRevealed(), state.isReady(), e.getMessage(), state.getVerifyIndices(), state.getSelectedWords(), state.getQuizOptions())));
        }
        return Unit.INSTANCE;
    }
}
