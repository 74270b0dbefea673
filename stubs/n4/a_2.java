// Stand-in for n4.a_2, an R8-merged holder: K(...) is Hilt's EntryPoints.get.
package n4;

import dagger.hilt.EntryPoints;

public final class a_2 {
    private a_2() {
    }

    public static Object K(Object component, Class<?> entryPoint) {
        return EntryPoints.get(component, entryPoint);
    }
}
