/*
 * Serves as the retained-level component under a SupabaseComponent. It keeps one lifecycle
 * provider and passes both itself and its parent to each activity component builder it creates.
 */
package app.di;

import app.component.RetainedHolder;
import app.component.RetainedMarker;
import com.sydario.wallet.DaggerSydarioApp_HiltComponents_SingletonC;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;
import app.provider.CachingProvider;
import app.provider.InstanceProvider;

public final class ServiceComponent implements RetainedHolder, RetainedMarker, GeneratedComponent {
    public final SupabaseComponent dependency;
    public final InstanceProvider provider;
    public final ServiceComponent self = this;

    public ServiceComponent(SupabaseComponent supabaseComponent) {
        this.dependency = supabaseComponent;
        // ObjectProvider makes a new lifecycle on every call, so it is wrapped with
        // CachingProvider.of before use.
        this.provider = CachingProvider.of(new ObjectProvider());
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        return new DaggerSydarioApp_HiltComponents_SingletonC.ActivityCBuilder(dependency, this);
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // The cast holds because the wrapped source only makes RetainedLifecycleImpl objects.
        return (ActivityRetainedLifecycle) provider.get();
    }
}
