/*
 * Applies a coin-pack purchase result on the render thread. It re-enables the price label and
 * reports the result with the line's coin count and icon. It hides the overlay itself only when
 * the purchase failed.
 */
package app.daily;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.LorroLixCallback;

public final class CoinPackPurchaseCallback implements LorroLixCallback {
    public final ShopPage.BuyCoinLine panel;

    public CoinPackPurchaseCallback(ShopPage.BuyCoinLine panel) {
        this.panel = panel;
    }

    @Override
    public final void callback(LorroLixCallback.CallbackData data) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public final void run() {
                panel.widgets.priceLabel.setTouchable(Touchable.enabled);
                ShopPage page = panel.page;
                int count = panel.coinCount;
                Image image = panel.widgets.coinIcon;
                ShopPage.onBuyResult(page, data, count, image);
                // On success the overlay is not hidden here, unlike the beginner-pack and
                // remove-ads callbacks.
                if (!data.result) {
                    ShopPage.hideOverlay(panel.page);
                }
            }
        });
    }
}
