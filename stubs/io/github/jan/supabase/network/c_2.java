// Stand-in for an R8 outline filed under supabase's package: it makes the singleton component's
// provider for an id, a SwitchingProvider held by a DoubleCheck.
package io.github.jan.supabase.network;

import app.di.ServiceProvider;
import app.di.SupabaseComponent;
import app.provider.CachingProvider;
import app.provider.InstanceProvider;

public final class c_2 {
    private c_2() {
    }

    public static InstanceProvider e(SupabaseComponent component, int id) {
        return CachingProvider.of(new ServiceProvider<Object>(component, id, 0));
    }

    // A data class's hashCode step: (hash + value's hashCode) * factor.
    public static int a(double value, int hash, int factor) {
        return (hash + Double.hashCode(value)) * factor;
    }

    // Another outline: a string concatenation, the prefix followed by the number.
    public static String h(int number, String prefix) {
        return prefix + number;
    }
}
