// Stand-in for Hilt's HiltViewModelFactory.ActivityCreatorEntryPoint under a made-up name: the
// keys of the view models that Hilt creates, and the builder of their component.
package app.inject;

public interface ViewModelKeySource
        extends dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint {
}
