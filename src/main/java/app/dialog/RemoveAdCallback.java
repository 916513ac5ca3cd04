/*
 * Handles the remove-ads purchase result on the render thread. It unlocks the action button and
 * calls onCoinFlightDone for every result. On success it also hides the banner and its background,
 * stores removeAd = 1 on the player's user, saves the state and rebuilds the dialog rows.
 */
package app.dialog;

import app.ads.AdManager;
import app.ads.GameSaver;
import app.ads.PlayerDataManager;
import app.level.Player;
import cn.lorrolix.frame.GameHolder;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.lorrolix.common.LorroLixCallback;

public final class RemoveAdCallback implements LorroLixCallback {
	public final BuyCoinDialog.RemoveAdSection owner;
	
	public RemoveAdCallback(final BuyCoinDialog.RemoveAdSection owner) {
		this.owner = owner;
	}
	
	@Override
	public final void callback(final CallbackData callbackData) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public final void run() {
				owner.widgets.actionButton.setTouchable(Touchable.enabled);
				BuyCoinDialog.onCoinFlightDone(owner.dialog);
				if (!callbackData.result) {
					return;
				}
				owner.getClass();
				AdManager.toggleBanner(false);
				GameHolder.get().setShowBannerBg(false);
				final BuyCoinDialog dialog = owner.dialog;
				// The flag is written on a freshly loaded state and saved back through both
				// PlayerDataManager and GameSaver.
				Player player = PlayerDataManager.getInstance().loadGameState();
				player.user.setRemoveAd(1);
				PlayerDataManager.getInstance().saveGameState(player);
				GameSaver.save();
				dialog.buildLines();
			}
		});
	}
}
