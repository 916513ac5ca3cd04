package desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.pay.Offer;
import com.badlogic.gdx.pay.OfferType;
import com.lorrolix.common.LoginService;
import com.lorrolix.common.LorroLix;

import java.util.ArrayList;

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
        LorroLix.platform = LorroLix.Platform.desktop;
        LorroLix.adService = new AdHandler();
        LorroLix.loginService = new LoginService();
        LorroLix.billingService = new BillingClient(null, offers());
        LorroLix.platformService = new AndroidPlatformService();
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Triple");
        config.setWindowedMode(360, 640);
        new Lwjgl3Application(new GameListener(new NotchContext()), config);
    }

    /** The shop's products: subscriptions, remove-ads kept for good, the others consumed. */
    public static ArrayList<Offer> offers() {
        ArrayList<Offer> offers = new ArrayList<>();
        for (BuyCoinType type : BuyCoinType.values()) {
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
