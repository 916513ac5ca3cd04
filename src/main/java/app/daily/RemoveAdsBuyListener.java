/*
 * Click handler for the remove-ads line. It plays the sound, disables the line's action button and
 * the whole shop page, and shows the secondary overlay image. Then it requests the fixed
 * remove-ads product from the billing client. RemoveAdsPurchaseCallback re-enables the button and
 * hides the overlay when the result arrives.
 */
package app.daily;

import cn.lorrolix.entities.BuyCoinType;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;

import app.billing.BillingClient;

import app.core2.SoundPlayer;

public final class RemoveAdsBuyListener extends ClickListener {
    public final ShopPage.RemoveAdLine panel;

    public RemoveAdsBuyListener(ShopPage.RemoveAdLine panel) {
        this.panel = panel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        SoundPlayer.playSound("common/sound.button.click");
        RemoveAdsPurchaseCallback callback = new RemoveAdsPurchaseCallback(panel);
        Actor buyButton = panel.widgets.actionButton;
        Touchable disabled = Touchable.disabled;
        // Block input until the purchase callback re-enables it.
        buyButton.setTouchable(disabled);
        ShopPage page = panel.page;
        ((Image) page.shopWidgets.secondary).setVisible(true);
        page.setTouchable(disabled);
        // The purchase is started only when a billing service is present.
        if (LorroLix.billingService != null) {
            String produceId = BuyCoinType.removeAd.produceId;
            ((BillingClient) LorroLix.billingService).purchase(produceId, callback);
        }
    }
}
