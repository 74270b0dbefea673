/*
 * Holds one theme's full color set as 27 final long fields. The constructor takes 18 per-theme
 * values in a fixed order and copies the other 9 from ColorPalette, so those 9 are equal in every
 * instance. AppTheme builds the dark and light instances and provides one through localColors.
 * Readers use the public fields or a few getters. equals, hashCode and toString each walk all 27
 * fields in the constructor's assignment order.
 */
package app.theme;

import n0.ColorAlpha;

import org.bouncycastle.jcajce.provider.asymmetric.a_2;

public final class SydarioColors implements theme.ThemeColorNames {
    /**
     * This field is declared first but handled last in the constructor, hashCode and toString. The
     * hash and the text follow that later order, not the declaration order.
     */
    public final long insufficientText;
    public final long bg0;
    public final long bg1;
    public final long bg2;
    public final long bg3;
    public final long bg4;
    public final long borderDefault;
    public final long borderLight;
    public final long text1;
    public final long text2;
    public final long text3;
    /**
     * accentGreen, accentGreenHover, accentRed, accentRedHover, accentBlue, accentYellow,
     * buyGreen, sellRed and insufficientText are never constructor arguments; they always hold the
     * ColorPalette value.
     */
    public final long accentGreen;
    public final long accentGreenHover;
    public final long accentGreenDim;
    public final long accentGreenGlow;
    public final long accentRed;
    public final long accentRedHover;
    public final long accentRedDim;
    public final long accentBlue;
    public final long accentYellow;
    public final long buyGreen;
    public final long buyGreenBg;
    public final long buyGreenBorder;
    public final long sellRed;
    public final long sellRedBg;
    public final long sellRedBorder;
    public final long insufficient;

    /**
     * All 18 parameters are long, so swapping two in a call still compiles and silently moves a
     * color. Both AppTheme calls must follow this order: bg0 to bg4, the two borders, text1 to
     * text3, then the dim, glow, buy, sell and insufficient values.
     */
    public SydarioColors(long bg0, long bg1, long bg2, long bg3, long bg4, long borderDefault, long borderLight,
            long text1, long text2, long text3, long accentGreenDim, long accentGreenGlow, long accentRedDim,
            long buyGreenBg, long buyGreenBorder, long sellRedBg, long sellRedBorder, long insufficient) {
        // The shared values are read into locals before any field is set.
        long accentGreen = ColorPalette.accentGreen;
        long accentGreenHover = ColorPalette.accentGreenHover;
        long accentRed = ColorPalette.accentRed;
        long accentRedHover = ColorPalette.accentRedHover;
        long accentBlue = ColorPalette.accentBlue;
        long accentYellow = ColorPalette.accentYellow;
        long buyGreen = ColorPalette.buyGreen;
        long sellRed = ColorPalette.sellRed;
        long insufficientText = ColorPalette.insufficientText;
        // Parameters and fields share names, and this. is what tells them apart. Without it, a
        // final field would stay unassigned and the class would not compile.
        this.bg0 = bg0;
        this.bg1 = bg1;
        this.bg2 = bg2;
        this.bg3 = bg3;
        this.bg4 = bg4;
        this.borderDefault = borderDefault;
        this.borderLight = borderLight;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.accentGreen = accentGreen;
        this.accentGreenHover = accentGreenHover;
        this.accentGreenDim = accentGreenDim;
        this.accentGreenGlow = accentGreenGlow;
        this.accentRed = accentRed;
        this.accentRedHover = accentRedHover;
        this.accentRedDim = accentRedDim;
        this.accentBlue = accentBlue;
        this.accentYellow = accentYellow;
        this.buyGreen = buyGreen;
        this.buyGreenBg = buyGreenBg;
        this.buyGreenBorder = buyGreenBorder;
        this.sellRed = sellRed;
        this.sellRedBg = sellRedBg;
        this.sellRedBorder = sellRedBorder;
        this.insufficient = insufficient;
        this.insufficientText = insufficientText;
    }

    /**
     * Getters exist for nine fields only: accentGreen, accentGreenDim, accentRed, bg0, bg2, bg3,
     * text1, text2 and text3. The other fields are read through their public final declarations.
     */
    public final long getAccentGreen() {
        return this.accentGreen;
    }

    public final long getAccentGreenDim() {
        return this.accentGreenDim;
    }

    public final long getAccentRed() {
        return this.accentRed;
    }

    public final long getBg0() {
        return this.bg0;
    }

    public final long getBg2() {
        return this.bg2;
    }

    /**
     * Two instances are equal when each of the 27 fields matches under ColorAlpha.equalsColor; the
     * first mismatch ends the chain. A null or non-SydarioColors argument fails the instanceof
     * test and returns false. A new field has to be added here, in hashCode and in toString.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SydarioColors)) {
            return false;
        }
        SydarioColors sydarioColors = (SydarioColors) obj;
        return ColorAlpha.equalsColor(this.bg0, sydarioColors.bg0) && ColorAlpha.equalsColor(this.bg1, sydarioColors.bg1) && ColorAlpha.equalsColor(this.bg2, sydarioColors.bg2) && ColorAlpha.equalsColor(this.bg3, sydarioColors.bg3) && ColorAlpha.equalsColor(this.bg4, sydarioColors.bg4) && ColorAlpha.equalsColor(this.borderDefault, sydarioColors.borderDefault) && ColorAlpha.equalsColor(this.borderLight, sydarioColors.borderLight) && ColorAlpha.equalsColor(this.text1, sydarioColors.text1) && ColorAlpha.equalsColor(this.text2, sydarioColors.text2) && ColorAlpha.equalsColor(this.text3, sydarioColors.text3) && ColorAlpha.equalsColor(this.accentGreen, sydarioColors.accentGreen) && ColorAlpha.equalsColor(this.accentGreenHover, sydarioColors.accentGreenHover) && ColorAlpha.equalsColor(this.accentGreenDim, sydarioColors.accentGreenDim) && ColorAlpha.equalsColor(this.accentGreenGlow, sydarioColors.accentGreenGlow) && ColorAlpha.equalsColor(this.accentRed, sydarioColors.accentRed) && ColorAlpha.equalsColor(this.accentRedHover, sydarioColors.accentRedHover) && ColorAlpha.equalsColor(this.accentRedDim, sydarioColors.accentRedDim) && ColorAlpha.equalsColor(this.accentBlue, sydarioColors.accentBlue) && ColorAlpha.equalsColor(this.accentYellow, sydarioColors.accentYellow) && ColorAlpha.equalsColor(this.buyGreen, sydarioColors.buyGreen) && ColorAlpha.equalsColor(this.buyGreenBg, sydarioColors.buyGreenBg) && ColorAlpha.equalsColor(this.buyGreenBorder, sydarioColors.buyGreenBorder) && ColorAlpha.equalsColor(this.sellRed, sydarioColors.sellRed) && ColorAlpha.equalsColor(this.sellRedBg, sydarioColors.sellRedBg) && ColorAlpha.equalsColor(this.sellRedBorder, sydarioColors.sellRedBorder) && ColorAlpha.equalsColor(this.insufficient, sydarioColors.insufficient) && ColorAlpha.equalsColor(this.insufficientText, sydarioColors.insufficientText);
    }

    public final long getBg3() {
        return this.bg3;
    }

    public final long getText1() {
        return this.text1;
    }

    public final long getText2() {
        return this.text2;
    }

    /**
     * Folds the fields in the constructor's order. Long.hashCode(bg0) times 31 seeds a chain of
     * nested a_2.b calls, each given the running value, 31 and the next field, from bg1 through
     * sellRedBg.
     */
    @Override
    public final int hashCode() {
        int seed = ColorAlpha.hashSeed;
        int hash = a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(Long.hashCode(this.bg0)
                * 31, 31, this.bg1), 31, this.bg2), 31, this.bg3), 31, this.bg4), 31, this.borderDefault), 31,
                this.borderLight), 31, this.text1), 31, this.text2), 31, this.text3), 31, this.accentGreen), 31,
                this.accentGreenHover), 31, this.accentGreenDim), 31, this.accentGreenGlow), 31, this.accentRed), 31,
                this.accentRedHover), 31, this.accentRedDim), 31, this.accentBlue), 31, this.accentYellow), 31,
                this.buyGreen), 31, this.buyGreenBg), 31, this.buyGreenBorder), 31, this.sellRed), 31, this.sellRedBg);
        // The last three fields sit outside the chain. sellRedBorder's hash is added to the
        // chain's result, and that sum times 31 goes with insufficient into one more call.
        // insufficientText's hash is then added with no further multiply.
        int partial = a_2.b((Long.hashCode(this.sellRedBorder) + hash) * 31, 31, this.insufficient);
        return Long.hashCode(this.insufficientText) + partial;
    }

    public final long getText3() {
        return this.text3;
    }

    @Override
    public final String toString() {
        // Each field is first turned into text by ColorAlpha.describe, in the same order as the
        // labels appended below. Each label must stay paired with its own string.
        String strI = ColorAlpha.describe(this.bg0);
        String strI2 = ColorAlpha.describe(this.bg1);
        String strI3 = ColorAlpha.describe(this.bg2);
        String strI4 = ColorAlpha.describe(this.bg3);
        String strI5 = ColorAlpha.describe(this.bg4);
        String strI6 = ColorAlpha.describe(this.borderDefault);
        String strI7 = ColorAlpha.describe(this.borderLight);
        String strI8 = ColorAlpha.describe(this.text1);
        String strI9 = ColorAlpha.describe(this.text2);
        String strI10 = ColorAlpha.describe(this.text3);
        String strI11 = ColorAlpha.describe(this.accentGreen);
        String strI12 = ColorAlpha.describe(this.accentGreenHover);
        String strI13 = ColorAlpha.describe(this.accentGreenDim);
        String strI14 = ColorAlpha.describe(this.accentGreenGlow);
        String strI15 = ColorAlpha.describe(this.accentRed);
        String strI16 = ColorAlpha.describe(this.accentRedHover);
        String strI17 = ColorAlpha.describe(this.accentRedDim);
        String strI18 = ColorAlpha.describe(this.accentBlue);
        String strI19 = ColorAlpha.describe(this.accentYellow);
        String strI20 = ColorAlpha.describe(this.buyGreen);
        String strI21 = ColorAlpha.describe(this.buyGreenBg);
        String strI22 = ColorAlpha.describe(this.buyGreenBorder);
        String strI23 = ColorAlpha.describe(this.sellRed);
        String strI24 = ColorAlpha.describe(this.sellRedBg);
        String strI25 = ColorAlpha.describe(this.sellRedBorder);
        String strI26 = ColorAlpha.describe(this.insufficient);
        String strI27 = ColorAlpha.describe(this.insufficientText);
        // Produces the shape "SydarioColors(bg0=..., bg1=..., ..., insufficientText=...)" with all
        // 27 fields.
        StringBuilder sb = new StringBuilder("SydarioColors(bg0=");
        sb.append(strI);
        sb.append(", bg1=");
        sb.append(strI2);
        sb.append(", bg2=");
        sb.append(strI3);
        sb.append(", bg3=");
        sb.append(strI4);
        sb.append(", bg4=");
        sb.append(strI5);
        sb.append(", borderDefault=");
        sb.append(strI6);
        sb.append(", borderLight=");
        sb.append(strI7);
        sb.append(", text1=");
        sb.append(strI8);
        sb.append(", text2=");
        sb.append(strI9);
        sb.append(", text3=");
        sb.append(strI10);
        sb.append(", accentGreen=");
        sb.append(strI11);
        sb.append(", accentGreenHover=");
        sb.append(strI12);
        sb.append(", accentGreenDim=");
        sb.append(strI13);
        sb.append(", accentGreenGlow=");
        sb.append(strI14);
        sb.append(", accentRed=");
        sb.append(strI15);
        sb.append(", accentRedHover=");
        sb.append(strI16);
        sb.append(", accentRedDim=");
        sb.append(strI17);
        sb.append(", accentBlue=");
        sb.append(strI18);
        sb.append(", accentYellow=");
        sb.append(strI19);
        sb.append(", buyGreen=");
        sb.append(strI20);
        sb.append(", buyGreenBg=");
        sb.append(strI21);
        sb.append(", buyGreenBorder=");
        sb.append(strI22);
        sb.append(", sellRed=");
        sb.append(strI23);
        sb.append(", sellRedBg=");
        sb.append(strI24);
        sb.append(", sellRedBorder=");
        sb.append(strI25);
        sb.append(", insufficient=");
        sb.append(strI26);
        sb.append(", insufficientText=");
        return a_2.i(sb, strI27, ")");
    }
}
