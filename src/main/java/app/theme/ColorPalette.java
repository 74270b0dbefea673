/*
 * Defines each theme color as a static long, each converted once through a ColorGreyStyle factory
 * when the class initializes. AppTheme hands the dark and light pairs positionally to
 * SydarioColors. The SydarioColors constructor copies the unprefixed colors into every instance.
 * accentGreen, accentBlue and accentRed also feed both scheme objects.
 */
package app.theme;

import n0.ColorGreyStyle;

/**
 * Shared color constants. Names with a dark or light prefix have one value per theme. Unprefixed
 * names serve both themes through SydarioColors and AppTheme.
 */
public abstract class ColorPalette {
    /**
     * Each value comes from a method call, so none of these is a compile-time constant. Other
     * classes therefore read it at run time, after ColorPalette initializes, rather than copying
     * it in.
     */
    public static final long darkBg0 = ColorGreyStyle.fromArgb(4278519045L);
    public static final long lightBg0 = ColorGreyStyle.fromArgb(4294967295L);
    public static final long darkBg1 = ColorGreyStyle.fromArgb(4278848010L);
    public static final long lightBg1 = ColorGreyStyle.fromArgb(4294309365L);
    public static final long darkBg2 = ColorGreyStyle.fromArgb(4279374354L);
    public static final long lightBg2 = ColorGreyStyle.fromArgb(4293848814L);
    public static final long darkBg3 = ColorGreyStyle.fromArgb(4279900698L);
    public static final long lightBg3 = ColorGreyStyle.fromArgb(4293190884L);
    public static final long darkBg4 = ColorGreyStyle.fromArgb(4280558628L);
    public static final long lightBg4 = ColorGreyStyle.fromArgb(4292532954L);
    public static final long darkBorderDefault = ColorGreyStyle.fromArgb(4280427042L);
    public static final long lightBorderDefault = ColorGreyStyle.fromArgb(4292730333L);
    public static final long darkBorderLight = ColorGreyStyle.fromArgb(4281545523L);
    public static final long lightBorderLight = ColorGreyStyle.fromArgb(4291611852L);
    public static final long darkText1 = ColorGreyStyle.fromArgb(4293980400L);
    public static final long lightText1 = ColorGreyStyle.fromArgb(4279308561L);
    public static final long darkText2 = ColorGreyStyle.fromArgb(4288256409L);
    public static final long lightText2 = ColorGreyStyle.fromArgb(4284900966L);
    public static final long darkText3 = ColorGreyStyle.fromArgb(4286019447L);
    /**
     * lightText3 repeats the darkText2 literal, but the two are separate fields, so editing one
     * leaves the other unchanged.
     */
    public static final long lightText3 = ColorGreyStyle.fromArgb(4288256409L);
    /**
     * accentGreen reaches every SydarioColors and both scheme objects in AppTheme, so a change
     * here recolors both themes.
     */
    public static final long accentGreen = ColorGreyStyle.fromArgb(4278249078L);
    public static final long accentGreenHover = ColorGreyStyle.fromArgb(4278255496L);
    /**
     * The dim, glow, Bg, Border and Insufficient variants go through fromArgbInt with int
     * literals. The solid colors use fromArgb with long literals.
     */
    public static final long darkAccentGreenDim = ColorGreyStyle.fromArgbInt(520152694);
    public static final long lightAccentGreenDim = ColorGreyStyle.fromArgbInt(436266614);
    public static final long darkAccentGreenGlow = ColorGreyStyle.fromArgbInt(771810934);
    /**
     * lightAccentGreenGlow repeats the darkAccentGreenDim literal as an independent field.
     */
    public static final long lightAccentGreenGlow = ColorGreyStyle.fromArgbInt(520152694);
    public static final long accentRed = ColorGreyStyle.fromArgb(4294917466L);
    public static final long accentRedHover = ColorGreyStyle.fromArgb(4294925429L);
    public static final long darkAccentRedDim = ColorGreyStyle.fromArgbInt(536821082);
    public static final long lightAccentRedDim = ColorGreyStyle.fromArgbInt(452935002);
    public static final long accentBlue = ColorGreyStyle.fromArgb(4282682111L);
    /**
     * accentYellow, buyGreen, sellRed and the two hover colors have no per-theme variant;
     * SydarioColors copies each of them into both instances.
     */
    public static final long accentYellow = ColorGreyStyle.fromArgb(4294956544L);
    public static final long buyGreen = ColorGreyStyle.fromArgb(4281257098L);
    public static final long darkBuyGreenBg = ColorGreyStyle.fromArgbInt(523160714);
    public static final long lightBuyGreenBg = ColorGreyStyle.fromArgbInt(439274634);
    public static final long darkBuyGreenBorder = ColorGreyStyle.fromArgbInt(858705034);
    public static final long lightBuyGreenBorder = ColorGreyStyle.fromArgbInt(640601226);
    public static final long sellRed = ColorGreyStyle.fromArgb(4292889188L);
    public static final long darkSellRedBg = ColorGreyStyle.fromArgbInt(534792804);
    public static final long lightSellRedBg = ColorGreyStyle.fromArgbInt(450906724);
    public static final long darkSellRedBorder = ColorGreyStyle.fromArgbInt(870337124);
    public static final long lightSellRedBorder = ColorGreyStyle.fromArgbInt(652233316);
    public static final long darkInsufficient = ColorGreyStyle.fromArgbInt(653214788);
    public static final long lightInsufficient = ColorGreyStyle.fromArgbInt(451888196);
    public static final long insufficientText = ColorGreyStyle.fromArgb(4293870660L);
}
