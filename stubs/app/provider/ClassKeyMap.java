// Stand-in for Dagger's LazyClassKeyMap under a made-up name: a map keyed by class, built from
// class names.
package app.provider;

import dagger.internal.LazyClassKeyMap;
import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public final class ClassKeyMap extends AbstractMap<Class<?>, Boolean> {
    private final Map<Class<?>, Boolean> map;

    public ClassKeyMap(Map<String, Boolean> keys) {
        this.map = LazyClassKeyMap.of(keys);
    }

    @Override
    public Boolean get(Object key) {
        return map.get(key);
    }

    @Override
    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    @Override
    public Set<Entry<Class<?>, Boolean>> entrySet() {
        return map.entrySet();
    }
}
