/*
 * Builds an android LocaleList from a comma-separated tag string and wraps it in
 * LocaleListWrapper. A null or empty string yields the shared EMPTY instance. Equality, hashing
 * and text all defer to the wrapped list.
 */
package app.compat;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public static final LocaleListCompat EMPTY;
    public final LocaleListWrapper impl;

    static {
        // EMPTY holds a zero-length list and is built once, when the class loads.
        Locale[] localeArr = new Locale[0];
        LocaleList localeBuilder = new LocaleList(localeArr);
        EMPTY = new LocaleListCompat(new LocaleListWrapper(localeBuilder));
    }

    public LocaleListCompat(LocaleListWrapper impl) {
        this.impl = impl;
    }

    public static LocaleListCompat forLanguageTags(String tags) {
        if (tags != null && !tags.isEmpty()) {
            // Limit -1 keeps trailing segments, so every comma starts a new entry; e.g. "en-US,fr"
            // gives two locales in that order.
            String[] split = tags.split(",", -1);
            int length = split.length;
            Locale[] localeArr = new Locale[length];
            for (int index = 0; index < length; index++) {
                String tag = split[index];
                int defaultId = PseudoLocales.DEFAULT_LOCALE_ID;
                localeArr[index] = Locale.forLanguageTag(tag);
            }
            // LocaleList rejects repeated locales with IllegalArgumentException, so "en,en" fails
            // here.
            LocaleList localeBuilder = new LocaleList(localeArr);
            return new LocaleListCompat(new LocaleListWrapper(localeBuilder));
        }
        return EMPTY;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LocaleListCompat) {
            return this.impl.equals(((LocaleListCompat) obj).impl);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.impl.localeList.hashCode();
    }

    @Override
    public final String toString() {
        return this.impl.localeList.toString();
    }
}
