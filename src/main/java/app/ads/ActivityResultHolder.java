package app.ads;

import com.badlogic.gdx.Gdx;

/**
 * Opens pages outside the game, here in the system's browser.
 */
public final class ActivityResultHolder {

    public static void openUrl(String url) {
        // The URL goes to libGDX's Net, and the platform decides how to open it.
        Gdx.net.openURI(url);
    }
}
