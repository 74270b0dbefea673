/*
 * Creates a new RetainedLifecycleImpl on every get call and does no caching of its own.
 */
package app.di;

import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import app.provider.InstanceProvider;

public final class ObjectProvider implements InstanceProvider {
    @Override
    public final Object get() {
        return new RetainedLifecycleImpl();
    }
}
