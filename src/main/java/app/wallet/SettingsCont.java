/*
 * Resumes SettingsStore.load: saves the incoming value, flags label's top bit and calls load with
 * itself; its constructor takes the parent continuation typed as a4.c_2.
 */
package app.wallet;

import app.settings.SettingsStore;

/** Continuation wrapper for SettingsStore.load. */
public final class SettingsCont extends c4.c_2 {
    public int label;
    public Object result;
    public final SettingsStore owner;
    public SettingsStore store;

    public SettingsCont(SettingsStore store, a4.c_2 continuation) {
        super(continuation);
        this.owner = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.load(this);
    }
}
