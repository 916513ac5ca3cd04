/*
 * Receives the billing result for the beginner pack and replays it on the render thread. There it
 * calls onCoinFlightDone, unlocks the buy button and reports the outcome through
 * BuyCoinDialog.onBuyResult with the pack's coin count and image. On success it also calls
 * BuyBeginnerPackDialog.applyBeginnerPack and schedules a view refresh.
 */
package app.dialog;

import app.actors.ButtonActor;
import cn.lorrolix.entities.BuyCoinType;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VScreen;
import cn.lorrolix.screens.MainScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.LorroLixCallback;

public final class BeginnerPackPurchaseCallback implements LorroLixCallback {
	public final BuyCoinDialog.BeginnerPackSection owner;
	
	public BeginnerPackPurchaseCallback(final BuyCoinDialog.BeginnerPackSection owner) {
		this.owner = owner;
	}
	
	@Override
	public final void callback(final CallbackData callbackData) {
		// postRunnable runs the block on the libGDX render thread, where scene2d actors are
		// changed, whatever thread delivered the billing result.
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public final void run() {
				BuyCoinDialog.onCoinFlightDone(owner.dialog);
				((ButtonActor)owner.widgets.buyButton).setTouchable(Touchable.enabled);
				final BuyCoinDialog dialog = owner.dialog;
				BuyCoinDialog.onBuyResult(dialog, callbackData, BuyCoinType.beginnerPack.count, (Image)owner.widgets.buyImage);
				if (callbackData.result) {
					BuyBeginnerPackDialog.applyBeginnerPack();
					final VScreen currScreen = GameHolder.get().getCurrScreen();
					if (currScreen != null && currScreen instanceof MainScreen) {
						final MainScreen screen = (MainScreen)currScreen;
					}
					final BuyCoinDialog dialog2 = owner.dialog;
					// The refresh is queued as a 2-second delay action on the dialog itself, so
					// RefreshViewTask runs on a later frame rather than straight away.
					dialog2.addAction(Actions.delay(2.0f, Actions.run(new RefreshViewTask(dialog2))));
				}
			}
		});
	}
}
