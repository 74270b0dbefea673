// Stand-in for Dagger's MapBuilder under a made-up name: an insertion-ordered map to fill.
package app.provider;

import java.util.LinkedHashMap;
import java.util.Map;

public final class MapBuilder {
    public final Map<String, Boolean> map;

    public MapBuilder(int expectedSize) {
        this.map = new LinkedHashMap<>();
    }
}
