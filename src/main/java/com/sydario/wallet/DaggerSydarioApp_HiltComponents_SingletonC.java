/*
 * Builds the dependency-injection component tree from the top down: builder() gives a Builder that
 * wraps the application context module in a ContextModule and builds the singleton component, and
 * each nested builder keeps the parent components it was constructed with and passes them into the
 * component it builds. The activity-retained, activity and view-model builders accept what the
 * framework hands them (saved-state holder, activity, saved-state handle, lifecycle) but keep none
 * of it, so each component depends only on its parents. The view-model component answers Hilt's
 * factory with one provider per class name listed in VIEW_MODELS.
 */
package com.sydario.wallet;

import android.app.Activity;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import app.di.AllowlistProvider;
import app.di.ServiceComponent;
import app.di.ServiceProvider;
import app.di.SupabaseComponent;
import app.module.ContextModule;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.LazyClassKeyMap;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import javax.inject.Provider;

/**
 * Hilt's component tree, written out as its generator would: the singleton component
 * (SupabaseComponent), the activity-retained one (ServiceComponent), the activity one
 * (AllowlistProvider) and the view-model one below, with their builders.
 */
public final class DaggerSydarioApp_HiltComponents_SingletonC {
    /** Class names of the view models that Hilt creates, with their SwitchingProvider ids. */
    static final String[] VIEW_MODELS = new String[12];

    static {
        // The slots are filled out of order; what matters is the index, which becomes the id
        // passed to that model's ServiceProvider in getHiltViewModelMap. All twelve slots, 0 to
        // 11, are set here.
        VIEW_MODELS[0] = "app.wallet.ui3.WalletViewModel";
        VIEW_MODELS[4] = "app.wallet.ui3.SeedPhraseViewModel";
        VIEW_MODELS[6] = "app.security.ui.SecurityViewModel";
        VIEW_MODELS[5] = "app.wallet.ui.PinViewModel";
        VIEW_MODELS[1] = "app.wallet.ui3.WalletListViewModel";
        VIEW_MODELS[2] = "app.wallet.ui3.ExportKeyViewModel";
        VIEW_MODELS[9] = "app.wallet.ui3.WalletViewModel2";
        VIEW_MODELS[10] = "app.wallet.ui3.WalletHomeViewModel";
        VIEW_MODELS[3] = "app.wallet.ui3.SendViewModel";
        VIEW_MODELS[8] = "app.trench.TrenchViewModel";
        VIEW_MODELS[7] = "app.trading.TradingViewModel";
        VIEW_MODELS[11] = "com.sydario.wallet.ui.screen.token.TokenDetailViewModel";
    }

    /**
     * Holds only static state and nested builders, so it is never instantiated.
     */
    private DaggerSydarioApp_HiltComponents_SingletonC() {
    }

    /**
     * Entry point for the singleton component; call applicationContextModule on the returned
     * Builder before build().
     */
    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private ApplicationContextModule applicationContextModule;

        public Builder applicationContextModule(ApplicationContextModule module) {
            this.applicationContextModule = module;
            return this;
        }

        public SupabaseComponent build() {
            // Passes on whatever module was set, which is null if the setter was never called.
            return new SupabaseComponent(new ContextModule(applicationContextModule));
        }
    }

    public static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private final SupabaseComponent singletonC;

        public ActivityRetainedCBuilder(SupabaseComponent singletonC) {
            this.singletonC = singletonC;
        }

        /**
         * The holder is accepted for the builder interface and dropped; the retained component is
         * built from the singleton component alone.
         */
        @Override
        public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
            return this;
        }

        @Override
        public ActivityRetainedComponent build() {
            // Each build creates a new ServiceComponent over the same singleton component.
            return new ServiceComponent(singletonC);
        }
    }

    public static final class ActivityCBuilder implements ActivityComponentBuilder {
        private final SupabaseComponent singletonC;
        private final ServiceComponent retainedC;

        public ActivityCBuilder(SupabaseComponent singletonC, ServiceComponent retainedC) {
            this.singletonC = singletonC;
            this.retainedC = retainedC;
        }

        @Override
        public ActivityComponentBuilder activity(Activity activity) {
            return this;
        }

        @Override
        public ActivityComponent build() {
            // The activity component receives both parents, the singleton and the
            // activity-retained component.
            return new AllowlistProvider(singletonC, retainedC);
        }
    }

    public static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private final SupabaseComponent singletonC;

        public ViewModelCBuilder(SupabaseComponent singletonC) {
            this.singletonC = singletonC;
        }

        /**
         * The handle and the lifecycle below are both discarded, so the view-model component sees
         * neither.
         */
        @Override
        public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
            return this;
        }

        @Override
        public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            return this;
        }

        @Override
        public ViewModelComponent build() {
            // A fresh ViewModelCImpl per build, sharing the singleton component.
            return new ViewModelCImpl(singletonC);
        }
    }

    public static final class ViewModelCImpl
            implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
        private final SupabaseComponent singletonC;

        ViewModelCImpl(SupabaseComponent singletonC) {
            this.singletonC = singletonC;
        }

        @Override
        public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
            // A LinkedHashMap keeps insertion order, so entries come out in id order 0 to 11; it
            // is rebuilt on every call.
            Map<String, Provider<ViewModel>> map = new LinkedHashMap<>();
            for (int id = 0; id < VIEW_MODELS.length; id++) {
                // Skips any slot left unset, so a gap in VIEW_MODELS does not put a null key into
                // the map.
                if (VIEW_MODELS[id] != null) {
                    // Each provider carries the model's array index, so the index and the class
                    // name must stay paired in the static block.
                    map.put(VIEW_MODELS[id], new ServiceProvider<ViewModel>(singletonC, id, 1));
                }
            }
            // The map is keyed by class-name strings and handed to LazyClassKeyMap.of, which
            // serves it as the Class-keyed map Hilt's factory asks for.
            return LazyClassKeyMap.of(map);
        }

        @Override
        public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
            // No view model here uses assisted injection, so this map is empty.
            return Collections.emptyMap();
        }
    }
}
