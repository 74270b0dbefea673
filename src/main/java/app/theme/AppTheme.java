/*
 * Chooses between a dark and a light color set and runs themed content with them. The static block
 * builds two SydarioColors instances and two SchemeColors instances from ColorPalette values once,
 * when the class initializes. content() reads the change flags and then either skips, or picks the
 * matching pair, provides the SydarioColors through localColors and wraps the SchemeColors in a
 * SecurityScreenContent lambda. It then registers a ThemePreviewContent so the same call can be
 * replayed with its darkTheme value and flags.
 */
package app.theme;

import E3.SecurityScreenContent;

import app.trench.DependencyFactory;

import Q.SchemeColors;
import Q.SchemeDefaults;

import T.SchemeTokens;

import U.ComposeRuntimeUtils;
import U.LocalKey;
import U.ScopeUpdateRecord;
import U.p_2;

import c0.ComposableLambdas;
import c0.b_2;

import n0.ColorAlpha;

import app.di.AuthPolicies;

public abstract class AppTheme {
    /**
     * One of the two color sets that content() provides, picked by its darkTheme argument.
     */
    public static final SydarioColors darkColors;
    public static final SydarioColors lightColors;
    public static final LocalKey localColors;
    public static final SchemeColors darkScheme;
    public static final SchemeColors lightScheme;

    static {
        // SydarioColors receives only the per-theme values. The shared accent colors are filled in
        // by its constructor from ColorPalette.
        long darkBg0 = ColorPalette.darkBg0;
        long darkBg1 = ColorPalette.darkBg1;
        long darkText1 = ColorPalette.darkText1;
        darkColors = new SydarioColors(darkBg0, darkBg1, ColorPalette.darkBg2, ColorPalette.darkBg3,
                ColorPalette.darkBg4, ColorPalette.darkBorderDefault, ColorPalette.darkBorderLight, darkText1,
                ColorPalette.darkText2, ColorPalette.darkText3, ColorPalette.darkAccentGreenDim,
                ColorPalette.darkAccentGreenGlow, ColorPalette.darkAccentRedDim, ColorPalette.darkBuyGreenBg,
                ColorPalette.darkBuyGreenBorder, ColorPalette.darkSellRedBg, ColorPalette.darkSellRedBorder,
                ColorPalette.darkInsufficient);
        long lightBg0 = ColorPalette.lightBg0;
        long lightBg1 = ColorPalette.lightBg1;
        long lightText1 = ColorPalette.lightText1;
        lightColors = new SydarioColors(lightBg0, lightBg1, ColorPalette.lightBg2, ColorPalette.lightBg3,
                ColorPalette.lightBg4, ColorPalette.lightBorderDefault, ColorPalette.lightBorderLight, lightText1,
                ColorPalette.lightText2, ColorPalette.lightText3, ColorPalette.lightAccentGreenDim,
                ColorPalette.lightAccentGreenGlow, ColorPalette.lightAccentRedDim, ColorPalette.lightBuyGreenBg,
                ColorPalette.lightBuyGreenBorder, ColorPalette.lightSellRedBg, ColorPalette.lightSellRedBorder,
                ColorPalette.lightInsufficient);
        // Composition local through which descendants read the active SydarioColors.
        localColors = new LocalKey(new DependencyFactory(2));
        long accentGreen = ColorPalette.accentGreen;
        long onAccentDark = ColorAlpha.onAccentDark;
        long accentBlue = ColorPalette.accentBlue;
        long accentRed = ColorPalette.accentRed;
        LocalKey localScheme = SchemeDefaults.localScheme;
        // darkText1 and accentGreen each appear twice in this argument list, so the slots they
        // fill share one color. All the arguments are longs, so their order must match
        // SchemeColors's parameters exactly.
        darkScheme = new SchemeColors(accentGreen, onAccentDark, SchemeTokens.primaryContainer,
                SchemeTokens.onPrimaryContainer, SchemeTokens.inversePrimary, accentBlue, SchemeTokens.onSecondary,
                SchemeTokens.secondaryContainer, SchemeTokens.onSecondaryContainer, SchemeTokens.tertiary,
                SchemeTokens.onTertiary, SchemeTokens.tertiaryContainer, SchemeTokens.onTertiaryContainer, darkBg0,
                darkText1, darkBg1, darkText1, SchemeTokens.surfaceVariant, SchemeTokens.onSurfaceVariant,
                accentGreen, SchemeTokens.inverseSurface, SchemeTokens.inverseOnSurface, accentRed,
                SchemeTokens.onError, SchemeTokens.errorContainer, SchemeTokens.onErrorContainer,
                SchemeTokens.outline, SchemeTokens.outlineVariant, SchemeTokens.scrim, SchemeTokens.surfaceBright,
                SchemeTokens.surfaceContainer, SchemeTokens.surfaceContainerHigh,
                SchemeTokens.surfaceContainerHighest, SchemeTokens.surfaceContainerLow,
                SchemeTokens.surfaceContainerLowest, SchemeTokens.surfaceDim);
        // The last argument is the mask of parameters left at their defaults.
        lightScheme = SchemeDefaults.lightScheme(accentGreen, ColorAlpha.onAccentLight, accentBlue, lightBg0,
                lightText1, lightBg1, lightText1, accentRed, -4317220);
    }

    public static final void content(int changed, p_2 composer, boolean darkTheme) {
        b_2 content = AuthPolicies.themeContent;
        composer.W(492184258);
        // Bits 0x6 track changes of darkTheme, bits 0x30 those of the content lambda.
        int flags;
        if ((changed & 6) == 0) {
            flags = (composer.h(darkTheme) ? 4 : 2) | changed;
        } else {
            flags = changed;
        }
        // The content bits are merged only into this test, not into flags. The skip needs bits
        // 0x13 to equal 18: 0x2 set, 0x10 set and 0x1 clear. Example: with changed 0, h false and
        // i false give 2|16 = 18, so composer.C() decides. With h true the value is 4|16 = 20, and
        // 20 & 0x13 = 16, so the body runs.
        if ((((changed & 0x30) == 0 ? flags | (composer.i(content) ? 32 : 16) : flags) & 0x13) == 18
                && composer.C()) {
            composer.P();
        } else {
            composer.R();
            // When bit 0 of the incoming changed is set, as it is on a ThemePreviewContent replay,
            // composer.P() also runs unless composer.A() is true.
            if ((changed & 1) != 0 && !composer.A()) {
                composer.P();
            }
            composer.r();
            // Both choices follow the same darkTheme value, so a scheme and a color set from
            // different themes are never paired.
            SchemeColors scheme = darkTheme ? darkScheme : lightScheme;
            SydarioColors colors = darkTheme ? darkColors : lightColors;
            // The SydarioColors go through localColors while the SchemeColors travel inside
            // SecurityScreenContent, so the two reach the content by different routes.
            ComposeRuntimeUtils.provideLocal(localColors.provide(colors),
                    ComposableLambdas.lambdaOf(-1334868094, new SecurityScreenContent(scheme), composer), composer, 56);
        }
        // This is registered on both the skip path and the compose path. It stores the incoming
        // changed rather than flags, so a replay recomputes the darkTheme and content bits itself.
        ScopeUpdateRecord scope = composer.u();
        if (scope != null) {
            scope.updater = new ThemePreviewContent(darkTheme, changed);
        }
    }
}
