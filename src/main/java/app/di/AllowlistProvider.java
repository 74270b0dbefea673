/*
 * Implements Hilt's generated-component contracts at activity level and holds the singleton-level
 * and retained-level components. It injects MainActivity from the singleton component. It also
 * gives Hilt's view-model factory a map of view-model class names, together with a builder for the
 * view-model component. Each call builds its result anew; the class keeps only its two
 * dependencies.
 */
package app.di;

import java.util.Collections;
import java.util.Map;

import app.inject.InjectionEntry;
import app.inject.ViewModelKeySource;
import com.sydario.wallet.DaggerSydarioApp_HiltComponents_SingletonC;
import com.sydario.wallet.MainActivity;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.internal.GeneratedComponent;
import app.provider.ClassKeyMap;
import app.provider.MapBuilder;

public final class AllowlistProvider implements ActivityInjector, InjectionEntry, ViewModelKeySource, GeneratedComponent {
    public final SupabaseComponent firstDependency;
    public final ServiceComponent secondDependency;

    public AllowlistProvider(SupabaseComponent supabaseComponent, ServiceComponent serviceComponent) {
        this.firstDependency = supabaseComponent;
        this.secondDependency = serviceComponent;
    }

    public final ClassKeyMap getViewModelKeys() {
        // Every value is TRUE and every key is a fully qualified class name. The map is wrapped
        // read-only before it is returned, or swapped for the shared empty map if nothing was
        // added.
        MapBuilder builder = new MapBuilder(0);
        Boolean bool = Boolean.TRUE;
        Map<String, Boolean> map = builder.map;
        map.put("app.wallet.ui3.WalletViewModel", bool);
        map.put("app.wallet.ui3.WalletListViewModel", bool);
        map.put("app.wallet.ui3.ExportKeyViewModel", bool);
        map.put("z3.I", bool);
        map.put("app.wallet.ui3.SeedPhraseViewModel", bool);
        map.put("app.wallet.ui.PinViewModel", bool);
        map.put("app.security.ui.SecurityViewModel", bool);
        map.put("com.sydario.wallet.ui.screen.token.TokenDetailViewModel", bool);
        map.put("app.trench.TrenchViewModel", bool);
        map.put("app.wallet.ui3.WalletViewModel2", bool);
        map.put("app.wallet.ui3.WalletHomeViewModel", bool);
        map.put("app.wallet.ui3.SendViewModel", bool);
        map.put("app.trading.TradingViewModel", bool);
        Map keys = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
        return new ClassKeyMap(keys);
    }

    @Override
    public final void injectMainActivity(MainActivity activity) {
        // Reads provider5 of the singleton component on each injection. The cast throws
        // ClassCastException if that provider yields anything but a TokenRepository.
        activity.settingsManager = (app.wallet.TokenRepository) firstDependency.provider5.get();
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Builds a fresh key map and a fresh component builder on every call.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
                getViewModelComponentBuilder());
    }

    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new DaggerSydarioApp_HiltComponents_SingletonC.ViewModelCBuilder(firstDependency);
    }
}
