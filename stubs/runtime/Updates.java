// Stand-in for runtime.Updates, a made-up name of Compose's Updater: set(composer, value, setter)
// is Updater.set (JVM name "set-impl", which Java can't name, so it is called through reflection).
package runtime;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.Updater;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import kotlin.jvm.functions.Function2;

public final class Updates {
    private static final Method SET;

    static {
        try {
            SET = Updater.class.getMethod("set-impl", Composer.class, Object.class, Function2.class);
        } catch (NoSuchMethodException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private Updates() {
    }

    public static void set(ComposeContext composer, Object value, Function2 setter) {
        try {
            SET.invoke(null, composer.real, value, setter);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        }
    }

    /**
     * The composite key hash step of a layout node (an R8 outline that the decompiled code names
     * org.bouncycastle.jcajce.provider.asymmetric.a_2.w; a class of that signed package can't be
     * loaded from here): remembers the hash and applies the setter to the node.
     */
    public static void setKeyHash(int hash, ComposeContext composer, int value, Function2 setter) {
        composer.updateRememberedValue(hash);
        composer.real.apply(value, setter);
    }

    /** The same, for item content that holds the composer as a GroupComposer. */
    public static void setKeyHash(int hash, GroupComposer composer, int value, Function2 setter) {
        setKeyHash(hash, composer.getComposer(), value, setter);
    }

    /** The same, for callers that hold the composer as a U.p_2. */
    public static void setKeyHash(int hash, U.p_2 composer, int value, Function2 setter) {
        setKeyHash(hash, composer.real, value, setter);
    }

    /** The same, for callers that hold the real Composer. */
    public static void setKeyHash(int hash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(hash);
        composer.apply(value, setter);
    }
}
