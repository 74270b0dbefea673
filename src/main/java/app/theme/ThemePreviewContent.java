package app.theme;

import U.ComposeRuntimeUtils;
import U.p_2;

import W3.B_2;

import c0.b_2;

import l4.n_2;

import app.di.AuthPolicies;

/**
 * Restart callback that replays AppTheme.content with the darkTheme value and flags of an
 * earlier call.
 */
public final class ThemePreviewContent implements n_2 {
    public final boolean darkTheme;
    public final int changed;

    public ThemePreviewContent(boolean darkTheme, int changed) {
        b_2 content = AuthPolicies.themeContent;
        this.darkTheme = darkTheme;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Integer) obj2).getClass();
        // Setting bit 0 means AppTheme.content never takes its skip path on this replay, because
        // skipping requires bit 0 clear.
        int flags = ComposeRuntimeUtils.refreshFlags(this.changed | 1);
        b_2 content = AuthPolicies.themeContent;
        AppTheme.content(flags, composer, this.darkTheme);
        return B_2.a;
    }
}
