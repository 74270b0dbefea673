/*
 * Exposes DEFAULT_LOCALE_ID, which is set to 0 when the class loads.
 */
package app.compat;

import java.util.Locale;

public abstract class PseudoLocales {
    public static final int DEFAULT_LOCALE_ID;

    static {
        DEFAULT_LOCALE_ID = 0;
        new Locale("en", "XA");
        new Locale("ar", "XB");
    }
}
