package app.trench;

import kotlin.Unit;

import app.theme.AppTheme;

import kotlin.jvm.functions.Function0;

/**
 * Each index returns a different value; the caller must use the index that matches the value it
 * expects. Index 2 is the default of AppTheme's colours local. The indices 3, 4 and 6 to 28 and the
 * default are library code (Ktor, supabase-kt, Coil, kotlinx.serialization) that R8 merged here:
 * DependencyFactoryInternals.java, out of the build.
 */
public final class DependencyFactory implements Function0 {
    public final int index;

    public DependencyFactory(int n) {
        this.index = n;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                return 3;
            }
            case 1: {
                return Unit.INSTANCE;
            }
            case 2: {
                return AppTheme.darkColors;
            }
            case 5: {
                return false;
            }
            default: {
                return Unit.INSTANCE;
            }
        }
    }
}
