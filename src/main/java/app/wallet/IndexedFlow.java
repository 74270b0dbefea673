/*
 * Flow wrapper that, on every collect, wraps the downstream collector in a new PrefsCollector and
 * collects the source through it. The collector's mode number is picked from kind. Kinds 0 to 4
 * map to 1 to 5, kind 5 maps to 0, kinds 6 to 12 keep their own number, and every other value maps
 * to 13. collect returns Unit once the source completes, or passes the suspension marker up if the
 * source suspends.
 */
package app.wallet;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class IndexedFlow implements Flow {

    /**
     * Picks the PrefsCollector mode on each collect. It is fixed at construction, and any int is
     * accepted because the switch has a default.
     */
    public final int kind;

    /**
     * Upstream flow that produces the values. It is collected anew on each call to collect,
     * through a fresh wrapper.
     */
    public final Flow source;

    /**
     * Parameter order is flow first, then kind. Swapping them at a call site will not compile,
     * since the types differ.
     */
    public IndexedFlow(Flow flow, int kind) {
        this.kind = kind;
        this.source = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result;
        // Each variant collects the source through a PrefsCollector of its matching kind.
        switch (this.kind) {
            // Example: kind 2 reaches the case that builds PrefsCollector(flowCollector, 3). For
            // kinds 0 through 4 the mode is one above kind.
            case 0:
                PrefsCollector prefsCollector = new PrefsCollector(flowCollector, 1);
                result = this.source.collect(prefsCollector, continuation);
                break;
            case 1:
                PrefsCollector prefsCollector2 = new PrefsCollector(flowCollector, 2);
                result = this.source.collect(prefsCollector2, continuation);
                break;
            case 2:
                PrefsCollector prefsCollector3 = new PrefsCollector(flowCollector, 3);
                result = this.source.collect(prefsCollector3, continuation);
                break;
            case 3:
                PrefsCollector prefsCollector4 = new PrefsCollector(flowCollector, 4);
                result = this.source.collect(prefsCollector4, continuation);
                break;
            case 4:
                PrefsCollector prefsCollector5 = new PrefsCollector(flowCollector, 5);
                result = this.source.collect(prefsCollector5, continuation);
                break;
            // Kind 5 wraps around to mode 0 rather than 6, so the plus-one rule stops here.
            case 5:
                PrefsCollector prefsCollector6 = new PrefsCollector(flowCollector, 0);
                result = this.source.collect(prefsCollector6, continuation);
                break;
            // From kind 6 through 12 the mode equals kind, for example 9 gives 9.
            case 6:
                PrefsCollector prefsCollector7 = new PrefsCollector(flowCollector, 6);
                result = this.source.collect(prefsCollector7, continuation);
                break;
            case 7:
                PrefsCollector prefsCollector8 = new PrefsCollector(flowCollector, 7);
                result = this.source.collect(prefsCollector8, continuation);
                break;
            case 8:
                PrefsCollector prefsCollector9 = new PrefsCollector(flowCollector, 8);
                result = this.source.collect(prefsCollector9, continuation);
                break;
            case 9:
                PrefsCollector prefsCollector10 = new PrefsCollector(flowCollector, 9);
                result = this.source.collect(prefsCollector10, continuation);
                break;
            case 10:
                PrefsCollector prefsCollector11 = new PrefsCollector(flowCollector, 10);
                result = this.source.collect(prefsCollector11, continuation);
                break;
            case 11:
                PrefsCollector prefsCollector12 = new PrefsCollector(flowCollector, 11);
                result = this.source.collect(prefsCollector12, continuation);
                break;
            case 12:
                PrefsCollector prefsCollector13 = new PrefsCollector(flowCollector, 12);
                result = this.source.collect(prefsCollector13, continuation);
                break;
            // Negative kinds and kinds above 12, such as -1 or 20, all land here and use mode 13.
            default:
                PrefsCollector prefsCollector14 = new PrefsCollector(flowCollector, 13);
                result = this.source.collect(prefsCollector14, continuation);
                break;
        }
        // COROUTINE_SUSPENDED must be returned unchanged so the caller suspends as well. Any other
        // completion value is replaced by Unit.
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
    }
}
