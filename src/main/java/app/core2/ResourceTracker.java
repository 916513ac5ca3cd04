package app.core2;

import com.lorrolix.common.LorroLix;

/**
 * Loads resources for the screens that track them. Everything stays loaded once it is in: the
 * first screen tracked after the start-up resources are in (the loading screen) queues the game's
 * images, and nothing is unloaded before the game ends.
 */
public final class ResourceTracker {

    private static ResourceTracker instance;

    public static ResourceTracker getInstance() {
        if (instance == null) instance = new ResourceTracker();
        return instance;
    }

    /**
     * The key is unused. load("image/") runs only when the asset manager reports nothing pending.
     */
    public void track(String key) {
        if (LorroLix.resourceLoader.assetManager.isFinished()) LorroLix.resourceLoader.load("image/");
    }

    /**
     * Resources are never unloaded per screen.
     */
    public void untrack(String key) {
    }

    public void dispose() {
    }
}
