/*
 * Handles a coin pack's billing result on the render thread: it re-enables the row's price label
 * and passes the result, coin count and coin icon to BuyCoinDialog.onBuyResult.
 */
package app.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.lorrolix.common.LorroLixCallback;

public final class CoinPackPurchaseCallback implements LorroLixCallback {
	public final BuyCoinDialog.CoinPackSection owner;
	
	public CoinPackPurchaseCallback(final BuyCoinDialog.CoinPackSection owner) {
		this.owner = owner;
	}
	
	@Override
	public final void callback(final CallbackData callbackData) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public final void run() {
				owner.widgets.priceLabel.setTouchable(Touchable.enabled);
				final BuyCoinDialog dialog = owner.dialog;
				BuyCoinDialog.onBuyResult(dialog, callbackData, owner.coinCount, (Image)owner.widgets.coinIcon);
				// The beginner pack callback calls onCoinFlightDone on every result, but this one
				// calls it only when the purchase failed.
				if (!callbackData.result) BuyCoinDialog.onCoinFlightDone(owner.dialog);
			}
		});
	}
}
