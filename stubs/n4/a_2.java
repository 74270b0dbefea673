// Stand-in for n4.a_2, an R8-merged holder: K(...) is Hilt's EntryPoints.get; N() the
// Filled.CheckCircle icon.
package n4;

import dagger.hilt.EntryPoints;

public final class a_2 {
    private a_2() {
    }

    public static androidx.compose.ui.graphics.vector.ImageVector N() {
        return androidx.compose.material.icons.filled.CheckCircleKt.getCheckCircle(androidx.compose.material.icons.Icons.Filled.INSTANCE);
    }

    public static Object K(Object component, Class<?> entryPoint) {
        return EntryPoints.get(component, entryPoint);
    }
}
