/*
 * Wraps a platform LocaleList and builds one from a comma-separated language-tag string. One
 * shared empty instance is returned for null or empty input.
 */
package unnamed;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListCompat {
    public static final LocaleListCompat EMPTY = new LocaleListCompat(new LocaleListWrapper(new LocaleList(new Locale[0])));
    public final LocaleListWrapper wrapped;

    public LocaleListCompat(LocaleListWrapper localeListWrapper) {
        this.wrapped = localeListWrapper;
    }

    public final boolean equals(Object o) {
        return (o instanceof LocaleListCompat) && this.wrapped.equals(((LocaleListCompat) o).wrapped);
    }

    public final int hashCode() {
        return this.wrapped.list.hashCode();
    }

    public final String toString() {
        return this.wrapped.list.toString();
    }

    public static LocaleListCompat forLanguageTags(String list) {
        // Null and empty input return the shared EMPTY instance instead of a new object.
        if (list == null || list.isEmpty()) {
            return EMPTY;
        }
        // The -1 limit keeps empty pieces, so 'en,,fr' gives three tags, and the empty middle
        // piece is still passed to Locale.forLanguageTag.
        String[] tags = list.split(",", -1);
        Locale[] locales = new Locale[tags.length];
        for (int i = 0; i < locales.length; i++) {
            locales[i] = Locale.forLanguageTag(tags[i]);
        }
        return new LocaleListCompat(new LocaleListWrapper(new LocaleList(locales)));
    }
}
