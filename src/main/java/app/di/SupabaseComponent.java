/*
 * Holds the application-wide bindings built from a ContextModule. The constructor makes 22
 * providers through one factory call, which takes this component and an integer id. It then points
 * each named provider field at one of those same objects, so a named field and its numbered twin
 * share one provider. The getters return these providers, or cast what one yields, and
 * retainedComponentBuilder starts the child scope. AllowlistProvider reads this class's fields
 * directly.
 */
package app.di;

import app.component.SingletonMarker;
import com.sydario.wallet.DaggerSydarioApp_HiltComponents_SingletonC;
import com.sydario.wallet.SydarioApp;
import com.sydario.wallet.SydarioApp_GeneratedInjector;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.internal.GeneratedComponent;
import app.module.ContextModule;
import app.provider.InstanceProvider;
import app.wallet.WalletRepository;

public final class SupabaseComponent implements ScopeSet, SydarioApp_GeneratedInjector, SingletonMarker, GeneratedComponent, app.nav.wallet.ComponentHolder {
    public final ContextModule config;
    public final InstanceProvider provider1;
    public final InstanceProvider provider10;
    public final InstanceProvider provider11;
    public final InstanceProvider provider12;
    public final InstanceProvider provider13;
    public final InstanceProvider provider14;
    public final InstanceProvider provider15;
    public final InstanceProvider provider16;
    public final InstanceProvider provider17;
    public final InstanceProvider provider18;
    public final InstanceProvider provider19;
    public final InstanceProvider provider2;
    public final InstanceProvider provider20;
    public final InstanceProvider provider21;
    public final InstanceProvider provider3;
    public final InstanceProvider provider4;
    public final InstanceProvider provider5;
    public final InstanceProvider provider6;
    public final InstanceProvider provider7;
    public final InstanceProvider provider8;
    public final InstanceProvider provider9;
    /**
     * Built with id 0 and read by getHttpClient, which casts what it yields to WalletRepository.
     */
    public final InstanceProvider walletRepositoryProvider;
    /**
     * Each field from here through pinManagerProvider is set in the constructor to an existing
     * numbered provider, not a new one; biometricPromptCompatProvider is the exception.
     */
    public final InstanceProvider jupiterApiProvider;
    public final InstanceProvider transactionHistoryRepositoryProvider;
    public final InstanceProvider feedRepository2Provider;
    public final InstanceProvider triggerOrderManagerProvider;
    public final InstanceProvider tradeExecutorProvider;
    public final InstanceProvider marketRepositoryProvider;
    public final InstanceProvider tokenRepositoryProvider;
    public final InstanceProvider solanaClientProvider;
    public final InstanceProvider addressBookProvider;
    public final InstanceProvider pinManagerProvider;
    public final InstanceProvider biometricPromptCompatProvider;
    public final SupabaseComponent self = this;

    public SupabaseComponent(ContextModule contextModule) {
        this.config = contextModule;
        // The ids are not created in numeric order. Each numbered field gets the id in its name,
        // and walletRepositoryProvider gets id 0, so the 22 calls cover ids 0 to 21.
        this.provider1 = io.github.jan.supabase.network.c_2.e(this, 1);
        this.provider4 = io.github.jan.supabase.network.c_2.e(this, 4);
        this.provider3 = io.github.jan.supabase.network.c_2.e(this, 3);
        this.provider2 = io.github.jan.supabase.network.c_2.e(this, 2);
        this.walletRepositoryProvider = io.github.jan.supabase.network.c_2.e(this, 0);
        this.provider5 = io.github.jan.supabase.network.c_2.e(this, 5);
        this.provider7 = io.github.jan.supabase.network.c_2.e(this, 7);
        this.provider9 = io.github.jan.supabase.network.c_2.e(this, 9);
        this.provider8 = io.github.jan.supabase.network.c_2.e(this, 8);
        this.provider10 = io.github.jan.supabase.network.c_2.e(this, 10);
        this.provider11 = io.github.jan.supabase.network.c_2.e(this, 11);
        this.provider6 = io.github.jan.supabase.network.c_2.e(this, 6);
        this.provider13 = io.github.jan.supabase.network.c_2.e(this, 13);
        this.provider14 = io.github.jan.supabase.network.c_2.e(this, 14);
        this.provider12 = io.github.jan.supabase.network.c_2.e(this, 12);
        this.provider15 = io.github.jan.supabase.network.c_2.e(this, 15);
        this.provider16 = io.github.jan.supabase.network.c_2.e(this, 16);
        this.provider17 = io.github.jan.supabase.network.c_2.e(this, 17);
        this.provider18 = io.github.jan.supabase.network.c_2.e(this, 18);
        this.provider19 = io.github.jan.supabase.network.c_2.e(this, 19);
        this.provider20 = io.github.jan.supabase.network.c_2.e(this, 20);
        this.provider21 = io.github.jan.supabase.network.c_2.e(this, 21);
        // The aliases come after the numbered fields they read. For example, jupiterApiProvider
        // becomes the very object in provider8, so a get through either name reaches one provider.
        this.jupiterApiProvider = this.provider8;
        this.transactionHistoryRepositoryProvider = this.provider6;
        this.feedRepository2Provider = this.provider18;
        this.triggerOrderManagerProvider = this.provider10;
        this.tradeExecutorProvider = this.provider12;
        this.marketRepositoryProvider = this.provider14;
        this.tokenRepositoryProvider = this.provider5;
        this.solanaClientProvider = this.provider2;
        this.addressBookProvider = this.provider19;
        this.pinManagerProvider = this.provider16;
        // The biometric prompt is an object, not one of the singletons the component makes.
        this.biometricPromptCompatProvider = () -> app.wallet.BiometricPromptCompat.INSTANCE;
    }

    public final WalletRepository getHttpClient() {
        // Casts whatever the id 0 provider yields; any other type throws ClassCastException here.
        return (WalletRepository) this.walletRepositoryProvider.get();
    }

    /** ServiceProvider id 2: the Solana RPC client. */
    public final InstanceProvider getSolanaClient() {
        // This is the same object as solanaClientProvider, which the constructor copied from this
        // field.
        return this.provider2;
    }

    @Override
    public final void injectSydarioApp(SydarioApp app) {
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Returns a fresh builder on every call, bound to this component.
        return new DaggerSydarioApp_HiltComponents_SingletonC.ActivityRetainedCBuilder(this);
    }

    /** The PinManager singleton (id 16), under the name the screens use. */
    @SuppressWarnings("unchecked")
    public final InstanceProvider<app.wallet.PinManager> getPinManager() {
        // The cast changes only the static type; generics are erased, so nothing is checked at
        // runtime until a caller uses the value.
        return (InstanceProvider<app.wallet.PinManager>) this.provider16;
    }

    /** The TokenRepository singleton (id 5), under the name the screens use. */
    @SuppressWarnings("unchecked")
    public final InstanceProvider<app.wallet.TokenRepository> getTokenRepository() {
        // AllowlistProvider reads this same provider as provider5 to inject MainActivity, and
        // tokenRepositoryProvider aliases it.
        return (InstanceProvider<app.wallet.TokenRepository>) this.provider5;
    }
}
