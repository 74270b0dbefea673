/*
 * Builds one shared c0.b_2 value once, during class initialisation.
 */
package app.trench;

public abstract class Defaults {
    public static final c0.b_2 settings;

    static {
        settings = new c0.b_2(false, -545368620, TrenchSpacerItem.INSTANCE);
    }
}
