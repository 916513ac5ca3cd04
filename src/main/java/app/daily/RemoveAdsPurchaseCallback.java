/*
 * Applies a remove-ads purchase result on the render thread. It always re-enables the action
 * button and hides the overlay. On success it hides the banner ad and its background, then sets
 * the removeAd flag to 1 on the loaded player state and saves it. Finally it schedules a shop
 * rebuild and refreshes the main screen's buttons.
 */
package app.daily;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.MainScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.lorrolix.common.LorroLixCallback;

import app.ads.AdManager;
import app.ads.GameSaver;
import app.ads.PlayerDataManager;
import app.level.Player;

public final class RemoveAdsPurchaseCallback implements LorroLixCallback {
    public final ShopPage.RemoveAdLine removeAdLine;

    public RemoveAdsPurchaseCallback(ShopPage.RemoveAdLine removeAdLine) {
        this.removeAdLine = removeAdLine;
    }

    @Override
    public final void callback(LorroLixCallback.CallbackData data) {
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public final void run() {
                ShopPage.RemoveAdLine panel = removeAdLine;
                panel.widgets.actionButton.setTouchable(Touchable.enabled);
                ShopPage.hideOverlay(removeAdLine.page);
                if (data.result) {
                    AdManager.toggleBanner(false);
                    GameHolder.get().setShowBannerBg(false);
                    ShopPage page = panel.page;
                    // The state is loaded, changed and saved in that order, so the flag is written
                    // onto the latest saved player rather than a stale copy; GameSaver.save
                    // follows the save.
                    Player player = PlayerDataManager.getInstance().loadGameState();
                    player.user.setRemoveAd(1);
                    PlayerDataManager.getInstance().saveGameState(player);
                    GameSaver.save();
                    page.scheduleRebuild(1.0F);
                    ((MainScreen) page.screen).refreshButtonsState();
                }

            }
        });
    }
}
