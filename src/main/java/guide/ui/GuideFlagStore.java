package guide.ui;

import java.util.HashSet;

/**
 * Flags that guide steps wait for or set, kept while the game runs.
 */
public final class GuideFlagStore {
    /**
     * Static and held in memory only: flags are never cleared and last as long as the process.
     */
    private static final HashSet<String> flags = new HashSet<>();

    public static boolean isFlagSet(String name) {
        return flags.contains(name);
    }

    public static void setFlag(String name) {
        flags.add(name);
    }
}
