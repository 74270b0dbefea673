/*
 * Two float text sizes, regular and small, fixed at class initialization.
 */
package app.theme;

public abstract class TextSizes {
    public static final float regular;
    public static final float small;

    static {
        regular = 14;
        float size = 11;
        small = size;
    }
}
