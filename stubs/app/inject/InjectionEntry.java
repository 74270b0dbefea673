// Stand-in for Hilt's DefaultViewModelFactories.ActivityEntryPoint under a made-up name.
package app.inject;

public interface InjectionEntry extends dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint {
}
