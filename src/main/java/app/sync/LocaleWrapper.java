/*
 * Wraps an Android LocaleList behind LocaleSource. It delegates equality, hashing and text to the
 * list, and get returns the list's first locale.
 */
package app.sync;

import android.os.LocaleList;


import java.util.Locale;

public final class LocaleWrapper implements LocaleSource {

    public final LocaleList localeList;

    public LocaleWrapper(Object obj) {
        // Any argument that is not a LocaleList throws ClassCastException here.
        this.localeList = (LocaleList) obj;
    }

    @Override
    public final Object getLocaleList() {
        return this.localeList;
    }

    public final boolean equals(Object obj) {
        // Equality holds against any LocaleSource whose list equals this one.
        return this.localeList.equals(((LocaleSource) obj).getLocaleList());
    }

    @Override
    public final Locale get() {
        return this.localeList.get(0);
    }

    public final int hashCode() {
        return this.localeList.hashCode();
    }

    public final String toString() {
        return this.localeList.toString();
    }
}
