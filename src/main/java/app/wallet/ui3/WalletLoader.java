package app.wallet.ui3;

import app.coroutines.CoroutineScope;
import app.solana.wallet.Bip39;
import app.solana.wallet.KeypairResult;
import app.solana.wallet.SolanaWallet;
import continuations.SuspendLambda;
import coroutines.Continuation;
import flow.MutableStateFlow;
import functions.Function2;
import intrinsics.CoroutineSingletons;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import lang.Unit;
import result.ResultKt;
import text.StringsKt;

public final class WalletLoader extends SuspendLambda implements Function2 {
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
            byte[] entropy = new byte[16];
            new SecureRandom().nextBytes(entropy);
            String mnemonic;
            try {
                mnemonic = Bip39.entropyToMnemonic(entropy);
            } finally {
                // wipe the entropy once the phrase has been built
                Arrays.fill(entropy, (byte) 0);
            }
            List list = StringsKt.split(mnemonic, new String[]{" "}, 0, 6);
            KeypairResult keypair = SolanaWallet.deriveFromMnemonic(0, mnemonic);
            MutableStateFlow stateFlow = walletViewModel.uiState;
            Object value;
            WithdrawFormState withdrawFormStateCopy;
            do {
                value = stateFlow.getValue();
                withdrawFormStateCopy = WithdrawFormState.copy((WithdrawFormState) value, null, mnemonic, list, keypair.publicAddress, false, false, null, null, null, null, 1009);
            } while (!stateFlow.compareAndSet(value, withdrawFormStateCopy));
        } catch (Exception e) {
            MutableStateFlow stateFlow = walletViewModel.uiState;
            Object value;
            while (!stateFlow.compareAndSet(value = stateFlow.getValue(), WithdrawFormState.copy((WithdrawFormState) value, null, null, null, null, false, false, e.getMessage(), null, null, null, 959))) {
            }
        }
        return Unit.INSTANCE;
    }
}
