/*
 * Starts the purchase of one coin pack row. It plays the click sound, disables the row's price
 * label, shows the dialog's confirm image and blocks dialog touches, then asks the billing client
 * to buy the row's productId with a CoinPackPurchaseCallback that unlocks the label afterwards.
 */
package app.dialog;

import app.billing.BillingClient;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;
import app.core2.SoundPlayer;
import app.services.BillingService;

public final class CoinPackClickListener extends ClickListener {
	public final BuyCoinDialog.CoinPackSection owner;
	
	public CoinPackClickListener(final BuyCoinDialog.CoinPackSection owner) {
		this.owner = owner;
	}
	
	public final void clicked(final InputEvent inputEvent, final float n, final float n2) {
		SoundPlayer.playSound("common/sound.button.click");
		final CoinPackPurchaseCallback purchaseCallback = new CoinPackPurchaseCallback(owner);
		owner.widgets.priceLabel.setTouchable(Touchable.disabled);
		final BuyCoinDialog dialog = owner.dialog;
		((Image)dialog.widgets.confirmButton).setVisible(true);
		dialog.setCanTouch(false);
		// Read once into a local so the null check and the purchase call use the same reference.
		final BillingService billingService = LorroLix.billingService;
		if (billingService != null) {
			((BillingClient)billingService).purchase(owner.productId, purchaseCallback);
		}
	}
}
