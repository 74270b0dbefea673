/*
 * Builds a fixed set of text styles once, at class initialization, through six factories that
 * share one argument pattern and differ only in font weight or family. Each factory packs the
 * float size with e_2.k0 and wraps it, the weight and the family in a ComposePadding. The static
 * fields hold the results under weight-and-size names. The later members expose TextStyle or
 * FontFamily values taken from the real field, for screens that need those types.
 */
package app.theme;

import O.e_2;

import O0.ComposePadding;

import T0.AlternateFontFamily;
import T0.FontFamilies;
import T0.StandardFontFamily;
import T0.TextWeight;

import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontFamily;

public abstract class Typography {
    public static final ComposePadding normal15;
    public static final ComposePadding normal13;
    public static final ComposePadding normal11;
    public static final ComposePadding semiBold11;
    public static final ComposePadding bold14;
    public static final ComposePadding bold12;
    public static final ComposePadding extraBold28;
    public static final ComposePadding bold20;
    public static final ComposePadding medium14;
    public static final ComposePadding semiBold10;
    public static final ComposePadding extraBold36;
    public static final long letterSpacing;

    static {
        // Each call builds its own ComposePadding.
        normal15 = normalStyle(15.0F);
        normal13 = normalStyle(13.0F);
        normal11 = normalStyle(11.0F);
        semiBold11 = semiBoldStyle(11.0F);
        bold14 = boldStyle(14.0F);
        bold12 = boldStyle(12.0F);
        extraBold28 = extraBoldStyle(28.0F);
        bold20 = boldStyle(20.0F);
        medium14 = mediumStyle(14.0F);
        semiBold10 = semiBoldStyle(10.0F);
        extraBold36 = extraBoldStyle(36.0F);
        // letterSpacing is packed by e_2.a0 from 0.8 rather than built through the size factories.
        letterSpacing = e_2.a0(0.8);
    }

    // 4294967296L selects the sp unit for the packed font size.
    public static ComposePadding boldStyle(float size) {
        // The zero arguments and the trailing mask are repeated verbatim in all six factories, so
        // a change in one has to be copied into the other five for the styles to stay alike.
        StandardFontFamily family = FontFamilies.standard;
        TextWeight weight = TextWeight.bold;
        long fontSize = e_2.k0(size, 4294967296L);
        return new ComposePadding(0L, fontSize, weight, family, 0L, 0, 0L, 16777177);
    }

    public static ComposePadding extraBoldStyle(float size) {
        StandardFontFamily family = FontFamilies.standard;
        TextWeight weight = TextWeight.extraBold;
        long fontSize = e_2.k0(size, 4294967296L);
        return new ComposePadding(0L, fontSize, weight, family, 0L, 0, 0L, 16777177);
    }

    /**
     * Getters exist only for normal13, bold14, normal11, semiBold11 and letterSpacing; the other
     * styles are read through the public fields.
     */
    public static ComposePadding getNormal13() {
        return normal13;
    }

    public static ComposePadding getBold14() {
        return bold14;
    }

    public static ComposePadding getNormal11() {
        return normal11;
    }

    public static ComposePadding getSemiBold11() {
        return semiBold11;
    }

    public static long getLetterSpacing() {
        return letterSpacing;
    }

    public static ComposePadding mediumStyle(float size) {
        StandardFontFamily family = FontFamilies.standard;
        TextWeight weight = TextWeight.medium;
        long fontSize = e_2.k0(size, 4294967296L);
        return new ComposePadding(0L, fontSize, weight, family, 0L, 0, 0L, 16777177);
    }

    /**
     * This is the one factory that uses FontFamilies.alternate. No static field calls it;
     * createMonoStyle reaches it on each call.
     */
    public static ComposePadding alternateStyle(float size) {
        AlternateFontFamily family = FontFamilies.alternate;
        TextWeight weight = TextWeight.normal;
        long fontSize = e_2.k0(size, 4294967296L);
        return new ComposePadding(0L, fontSize, weight, family, 0L, 0, 0L, 16777177);
    }

    public static ComposePadding normalStyle(float size) {
        StandardFontFamily family = FontFamilies.standard;
        TextWeight weight = TextWeight.normal;
        long fontSize = e_2.k0(size, 4294967296L);
        return new ComposePadding(0L, fontSize, weight, family, 0L, 0, 0L, 16777177);
    }

    public static ComposePadding semiBoldStyle(float size) {
        StandardFontFamily family = FontFamilies.standard;
        TextWeight weight = TextWeight.semiBold;
        long fontSize = e_2.k0(size, 4294967296L);
        return new ComposePadding(0L, fontSize, weight, family, 0L, 0, 0L, 16777177);
    }

    /** The styles under the names that the trade and PnL screens read, as Compose TextStyles. */
    public static final FontFamily labelStyle = FontFamilies.standard.real;
    /**
     * labelStyle and text12 are set after the static block, because static initializers run in
     * source order. text12 builds its own size-12 style, separate from every field above.
     */
    public static final TextStyle text12 = normalStyle(12.0F).real;

    /**
     * createSemiBoldStyle and padding15 both return the TextStyle of a fresh semiBoldStyle(size),
     * so each call allocates a new ComposePadding.
     */
    public static TextStyle createSemiBoldStyle(float size) {
        return semiBoldStyle(size).real;
    }

    public static TextStyle createMonoStyle(float size) {
        return alternateStyle(size).real;
    }

    public static TextStyle padding15(float size) {
        return semiBoldStyle(size).real;
    }
}
