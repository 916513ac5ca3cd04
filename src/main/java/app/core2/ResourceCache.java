package app.core2;

import java.util.HashMap;

/**
 * Objects shared while the game runs, dropped when it starts again or ends.
 */
public final class ResourceCache {

    /**
     * A shared static map with untyped values, so readers must cast.
     */
    public static final HashMap<String, Object> cache = new HashMap<>();

    public static void clear() {
        cache.clear();
    }
}
