// Stand-in for Dagger's DoubleCheck under a made-up name: of(p) gives a provider that creates its
// value once.
package app.provider;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class CachingProvider {
    private CachingProvider() {
    }

    public static <T> InstanceProvider<T> of(InstanceProvider<T> provider) {
        Provider<T> cached = DoubleCheck.provider((Provider<T>) provider);
        return cached::get;
    }
}
