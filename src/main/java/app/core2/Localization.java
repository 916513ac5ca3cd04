/*
 * Resolves localized text from I18NBundle resources. A key of the form bundle/key selects a bundle
 * by name, and a plain key uses the vstring bundle. A bundle found in the bundles map is used
 * first; otherwise the shared resource loader is asked for it. Any failure prints a stack trace
 * and yields an empty string.
 */
package app.core2;

import com.badlogic.gdx.utils.I18NBundle;
import com.lorrolix.common.LorroLix;

import java.util.HashMap;
import java.util.Locale;

/**
 * 本地化管理器，根据当前语言获取不同的文本
 *
 */
public final class Localization
{
    public Locale locale;

    public final HashMap<String, I18NBundle> bundles = new HashMap<String, I18NBundle>();

    public final String getString(String key)
    {
        String name = "vstring";
        // Only the first slash splits, so "ui/menu/title" reads key "menu/title" from bundle "ui".
        if (key.contains("/"))
        {
            int idx = key.indexOf("/");
            name = key.substring(0, idx);
            key = key.substring(idx + 1);
        }
        try
        {
            I18NBundle bundle = bundles.get(name);
            if (bundle == null)
            {
                // The loaded bundle is not stored back into the map, so each miss asks the loader
                // again.
                bundle = LorroLix.resourceLoader.getResource(I18NBundle.class, name);
            }
            return bundle.get(key);
        }
        catch (Exception e)
        {
            // A null bundle or a failing lookup ends here, so callers get "" rather than an
            // exception.
            e.printStackTrace();
        }
        return "";
    }

    public final String formatString(String key, Object... args)
    {
        String name = "vstring";
        if (key.contains("/"))
        {
            int idx = key.indexOf("/");
            name = key.substring(0, idx);
            key = key.substring(idx + 1);
        }
        try
        {
            I18NBundle bundle = bundles.get(name);
            if (bundle == null)
            {
                bundle = LorroLix.resourceLoader.getResource(I18NBundle.class, name);
            }
            return bundle.format(key, args);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return "";
    }

    public final Locale getLocale()
    {
        // Falls back lazily to the JVM default locale when none has been set.
        if (locale == null)
        {
            this.locale = Locale.getDefault();
        }
        return locale;
    }
}
