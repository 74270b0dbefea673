// Stand-in for the renamed Dagger Provider (dagger.internal.Provider) that the generated components use.
package app.provider;

public interface InstanceProvider<T> extends dagger.internal.Provider<T> {
}
