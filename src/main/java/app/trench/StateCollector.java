package app.trench;

import java.util.List;

import G5.F_2;
import J5.f0_2;
import W3.Unit;
import a4.Continuation;
import androidx.lifecycle.N;
import app.wallet.FeedRepository;
import app.wallet.StartFeedJob;
import b4.CoroutineSingletons;
import c4.SuspendLambda;
import l4.Function2;

/**
 * One-step suspend lambda that starts the feed and loads the SOL price only when each looks unset.
 */
public final class StateCollector
extends SuspendLambda
implements Function2 {
    public final TrenchViewModel owner;

    public StateCollector(TrenchViewModel trenchViewModel, Continuation $completion) {
        super(2, $completion);
        this.owner = trenchViewModel;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new StateCollector(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Each invoke builds a fresh instance through create, so the lambda's state is never
        // reused between runs.
        return ((StateCollector)this.create((G5.C_2)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons $result = CoroutineSingletons.COROUTINE_SUSPENDED;
        O.e_2.p0(object);
        TrenchViewModel trenchViewModel = this.owner;
        FeedRepository feedRepository = trenchViewModel.pumpPortal;
        // start the feed only when it is neither connected nor already holding pairs
        if (!((Boolean)((f0_2)feedRepository.connected.a).getValue()).booleanValue() && ((List)((f0_2)feedRepository.pairs.a).getValue()).isEmpty()) {
            // The job is launched on the repository's own scope.
            F_2.z(feedRepository.scope, null, null, new StartFeedJob(feedRepository, null), 3);
        }
        // An exact 0.0 is treated as a price that has not been loaded yet; any nonzero price, even
        // a stale one, skips the reload.
        if (((Number)((f0_2)trenchViewModel.walletManager.solPrice.a).getValue()).doubleValue() == 0.0) {
            F_2.z(N.i(trenchViewModel), null, null, new SolPriceLoader(trenchViewModel, null), 3);
        }
        return Unit.INSTANCE;
    }
}
