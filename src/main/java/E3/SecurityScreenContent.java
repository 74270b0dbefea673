package E3;

import Q.SchemeColors;

import U.p_2;

import W3.B_2;

import androidx.compose.material3.MaterialThemeKt;

import app.di.AuthPolicies;

import c0.b_2;

import l4.n_2;

/**
 * Content that AppTheme provides its colors around: the Material theme with the chosen scheme,
 * holding the app's theme content.
 */
public final class SecurityScreenContent implements n_2 {
    public final SchemeColors scheme;

    public SecurityScreenContent(SchemeColors scheme) {
        this.scheme = scheme;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        int changed = ((Integer) obj2).intValue();
        // Skipped only when the caller reports nothing changed and the composer allows skipping.
        if ((changed & 3) == 2 && composer.C()) {
            composer.P();
        } else {
            // Shapes and typography stay at their defaults (mask 6).
            MaterialThemeKt.MaterialTheme(this.scheme.real, null, null, b_2.content(AuthPolicies.themeContent),
                    composer.real, 0, 6);
        }
        return B_2.a;
    }
}
