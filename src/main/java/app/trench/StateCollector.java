/*
 * A one-step coroutine body for TrenchViewModel that, when run, may hand StartFeedJob and
 * SolPriceLoader to F_2.z and then finishes. create makes a fresh instance bound to the same view
 * model, and invoke runs that new instance's invokeSuspend with Unit, so each run starts from a
 * new object.
 */
package app.trench;

import java.util.List;

import G5.F_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import androidx.lifecycle.ViewModelKt;
import app.wallet.FeedRepository;
import app.wallet.StartFeedJob;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StateCollector
extends SuspendLambda
implements Function2<Object, Object, Object> {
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
        return ((StateCollector)this.create((kotlinx.coroutines.CoroutineScope)object, (Continuation)object2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons $result = CoroutineSingletons.COROUTINE_SUSPENDED;
        O.e_2.p0(object);
        TrenchViewModel trenchViewModel = this.owner;
        FeedRepository feedRepository = trenchViewModel.pumpPortal;
        // start the feed only when it is neither connected nor already holding pairs
        if (!((Boolean)feedRepository.connected.getValue()).booleanValue() && ((List)feedRepository.pairs.getValue()).isEmpty()) {
            // The job is handed the repository's own scope rather than the view model scope used
            // below.
            F_2.z(feedRepository.scope, null, null, new StartFeedJob(feedRepository), 3);
        }
        // Exact comparison with 0.0: any nonzero balance, however small, skips SolPriceLoader.
        if (((Number)trenchViewModel.walletManager.getTotalBalance().getValue()).doubleValue() == 0.0) {
            F_2.z(ViewModelKt.getViewModelScope(trenchViewModel), null, null, new SolPriceLoader(trenchViewModel), 3);
        }
        // Returns without ever suspending, so the coroutine completes on its first resume.
        return Unit.INSTANCE;
    }
}
