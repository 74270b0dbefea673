// Stand-in for Hilt's ApplicationContextModule under a made-up name: the application's context.
package app.module;

import android.content.Context;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

public final class ContextModule {
    public final Context context;

    public ContextModule(ApplicationContextModule module) {
        this.context = ApplicationContextModule_ProvideContextFactory.provideContext(module);
    }
}
