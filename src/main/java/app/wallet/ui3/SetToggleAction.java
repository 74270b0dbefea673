package app.wallet.ui3;

import androidx.compose.runtime.MutableState;
import app.core.LookupResult;
import app.data.ItemSource;
import app.net.Options;
import app.util.CardLayoutHelper;
import app.util.ListHelpersKt;
import java.util.List;
import java.util.Set;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

/**
 * The constructor used fixes kind, and with it the runtime types of subject and state. Invoke
 * casts both fields by kind.
 */
public final class SetToggleAction implements Function0<Object> {
    public final boolean enabled;
    public final Object state;
    public final Object subject;
    public final int kind;

    public SetToggleAction(boolean enabled, RecoveryCandidate subject, MutableState state) {
        kind = 0;
        this.enabled = enabled;
        this.subject = subject;
        this.state = state;
    }

    public SetToggleAction(ItemSource subject, boolean enabled, Options state) {
        kind = 1;
        this.subject = subject;
        this.enabled = enabled;
        this.state = state;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                String id = ((RecoveryCandidate)subject).id;
                MutableState mutableState = (MutableState)state;
                // Kind 0 writes back the set returned by addItem when enabled, or by removeItem
                // when not.
                mutableState.setValue(this.enabled ? CardLayoutHelper.addItem((Set)mutableState.getValue(), id) : CardLayoutHelper.removeItem((Set)mutableState.getValue(), id));
                return Unit.INSTANCE;
            default:
                LookupResult lookupResult = ((ItemSource)subject).find(((ItemSource)subject).store.id);
                // Kind 1 applies or removes the found item through the store's handler and keeps
                // the copyList result.
                List list = lookupResult == null ? null : (this.enabled ? ListHelpersKt.copyList(((ItemSource)subject).store.engine.handler.apply(lookupResult, (Options)state)) : ListHelpersKt.copyList(((ItemSource)subject).store.engine.handler.remove(lookupResult, (Options)state)));
                // An unresolved item yields an empty list.
                return list == null ? EmptyList.INSTANCE : list;
        }
    }
}
