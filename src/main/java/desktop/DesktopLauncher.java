/*
 * Starts the game on the desktop. It first fills the shared service slots of LorroLix with desktop
 * handlers, including a billing client given one offer per coin type. It then opens a 360x640
 * window running GameListener. Text input is replaced by a Swing dialog shown on its own thread,
 * so the render loop keeps running while the player types.
 */
package desktop;

import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.lorrolix.common.LoginService;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import app.billing.BillingClient;
import app.handlers.GameListener;
import app.platform.AdHandler;
import app.platform.AndroidPlatformService;
import cn.lorrolix.entities.BuyCoinType;
import platform.NotchContext;

/**
 * Starts the game in a portrait window, half the 720x1280 design size, with the desktop's
 * services.
 */
public final class DesktopLauncher {

    public static void main(String[] args) {
        // The services are set before the application is built, because the Lwjgl3Application
        // constructor starts the game loop and does not return until the window closes.
        LorroLix.platform = LorroLix.Platform.desktop;
        LorroLix.adService = new AdHandler();
        LorroLix.loginService = new LoginService();
        LorroLix.billingService = new BillingClient(null, offers());
        LorroLix.platformService = new AndroidPlatformService();
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Triple");
        config.setWindowedMode(360, 640);
        new Lwjgl3Application(new GameListener(new NotchContext()), config) {
            @Override
            public Lwjgl3Input createInput(Lwjgl3Window window) {
                return new DefaultLwjgl3Input(window) {
                    /** The game's text prompts (name, redeem code) as a desktop dialog, answered off the render thread. */
                    @Override
                    public void getTextInput(TextInputListener listener, String title, String text, String hint, OnscreenKeyboardType type) {
                        // The dialog blocks until it is answered, so it runs on a new thread. The
                        // listener is then called from that thread, not from the render thread.
                        new Thread(() -> {
                            String input = JOptionPane.showInputDialog(null, title, text);
                            // A closed or cancelled dialog returns null, which is reported as a
                            // cancel.
                            if (input == null) listener.canceled();
                            else listener.input(input);
                        }).start();
                    }
                };
            }
        };
    }

    /** The shop's products: subscriptions, remove-ads kept for good, the others consumed. */
    public static ArrayList<Offer> offers() {
        ArrayList<Offer> offers = new ArrayList<>();
        for (BuyCoinType type : BuyCoinType.values()) {
            // For example, weekly maps to SUBSCRIPTION, removeAd to ENTITLEMENT and any other type
            // to CONSUMABLE; each offer is keyed by its produceId.
            OfferType offerType = switch (type) {
                case weekly, monthly, yearly -> OfferType.SUBSCRIPTION;
                case removeAd -> OfferType.ENTITLEMENT;
                default -> OfferType.CONSUMABLE;
            };
            offers.add(new Offer().setType(offerType).setIdentifier(type.produceId));
        }
        return offers;
    }
}
