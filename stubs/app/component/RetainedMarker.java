// Stand-in for Hilt's ActivityRetainedComponent under a made-up name.
package app.component;

public interface RetainedMarker extends dagger.hilt.android.components.ActivityRetainedComponent {
}
