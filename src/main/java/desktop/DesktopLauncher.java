package desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.lorrolix.common.LoginService;
import com.lorrolix.common.LorroLix;

import app.handlers.GameListener;
import app.platform.AdHandler;
import platform.NotchContext;

/**
 * Starts the game in a portrait window, half the 720x1280 design size, with the desktop's
 * services.
 */
public final class DesktopLauncher {

    public static void main(String[] args) {
        LorroLix.platform = LorroLix.Platform.desktop;
        LorroLix.adService = new AdHandler();
        LorroLix.loginService = new LoginService();
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Triple");
        config.setWindowedMode(360, 640);
        new Lwjgl3Application(new GameListener(new NotchContext()), config);
    }
}
