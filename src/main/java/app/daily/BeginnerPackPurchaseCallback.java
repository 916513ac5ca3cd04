/*
 * Handles the result of a beginner-pack purchase. The billing result may arrive off the render
 * thread, so all scene2d work is posted with Gdx.app.postRunnable. The runnable hides the overlay
 * and re-enables the buy button. It then passes the result, the pack's count and the buy image to
 * ShopPage.onBuyResult. Only on success does it apply the pack's contents and schedule a page
 * rebuild.
 */
package app.daily;

import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.screens.MainScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.LorroLixCallback;

import app.actors.ButtonActor;

import app.dialog.BuyBeginnerPackDialog;

public final class BeginnerPackPurchaseCallback implements LorroLixCallback {
    public final ShopPage.BeginnerPackLine panel;

    public BeginnerPackPurchaseCallback(ShopPage.BeginnerPackLine panel) {
        this.panel = panel;
    }

    @Override
    public final void callback(LorroLixCallback.CallbackData data) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public final void run() {
                ShopPage.hideOverlay(panel.page);
                ((ButtonActor) panel.widgets.buyButton).setTouchable(Touchable.enabled);
                ShopPage page = panel.page;
                int count = BuyCoinType.beginnerPack.count;
                Image image = (Image) panel.widgets.buyImage;
                ShopPage.onBuyResult(page, data, count, image);
                // The pack is applied only after a successful purchase, and the rebuild is
                // scheduled with a delay argument of 2.0.
                if (data.result) {
                    BuyBeginnerPackDialog.applyBeginnerPack();
                    MainScreen screen = (MainScreen) panel.page.screen;
                    panel.page.scheduleRebuild(2.0F);
                }
            }
        });
    }
}
