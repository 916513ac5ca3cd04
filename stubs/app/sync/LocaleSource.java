// Compile stub of the AndroidX type androidx.core.os.LocaleListInterface, which the decompiler renamed into this package; holds only the members LocaleWrapper implements.
package app.sync;

import java.util.Locale;

public interface LocaleSource {
    Object getLocaleList();

    Locale get();
}
