// Stand-in for Hilt's SingletonComponent under a made-up name.
package app.component;

public interface SingletonMarker extends dagger.hilt.components.SingletonComponent {
}
