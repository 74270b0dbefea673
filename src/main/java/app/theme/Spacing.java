/*
 * Four float spacing values that are not compile-time constants, because each is assigned in the
 * static block rather than where it is declared.
 */
package app.theme;

public abstract class Spacing {
    public static final float small;
    public static final float medium;
    public static final float large;
    public static final float full;

    static {
        float smallValue = 8;
        small = smallValue;
        float mediumValue = 12;
        medium = mediumValue;
        float largeValue = 16;
        large = largeValue;
        float fullValue = 999;
        full = fullValue;
    }
}
