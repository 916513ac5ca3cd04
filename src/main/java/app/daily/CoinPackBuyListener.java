/*
 * Click handler for a coin-pack line. It follows the beginner-pack flow: sound, then the price
 * label and the whole page are made untouchable and the secondary overlay image is shown. The
 * purchase then starts with the product id stored on the line. Each line carries its own
 * productId, so one listener class serves every coin pack.
 */
package app.daily;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.services.BillingService;
import app.billing.BillingClient;

import app.core2.SoundPlayer;

public final class CoinPackBuyListener extends ClickListener {
    public final ShopPage.BuyCoinLine panel;

    public CoinPackBuyListener(ShopPage.BuyCoinLine panel) {
        this.panel = panel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        SoundPlayer.playSound("common/sound.button.click");
        CoinPackPurchaseCallback callback = new CoinPackPurchaseCallback(panel);
        // The price label acts as this line's buy button, so it is the actor blocked here and
        // re-enabled by the callback.
        Actor buyButton = panel.widgets.priceLabel;
        Touchable disabled = Touchable.disabled;
        // Block input until the purchase callback re-enables it.
        buyButton.setTouchable(disabled);
        ShopPage page = panel.page;
        ((Image) page.shopWidgets.secondary).setVisible(true);
        page.setTouchable(disabled);
        // The service is read once into a local, so the null check and the purchase call use the
        // same reference.
        BillingService billingService = LorroLix.billingService;
        if (billingService != null) {
            String produceId = panel.productId;
            ((BillingClient) billingService).purchase(produceId, callback);
        }
    }
}
