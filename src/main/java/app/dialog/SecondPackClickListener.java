package app.dialog;

import app.billing.BillingClient;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;
import app.core2.SoundPlayer;
import app.services.BillingService;

public final class SecondPackClickListener extends ClickListener {
	public final BuyCoinDialog.SecondPackSection owner;
	
	public SecondPackClickListener(final BuyCoinDialog.SecondPackSection owner) {
		this.owner = owner;
	}
	
	public final void clicked(final InputEvent inputEvent, final float n, final float n2) {
		SoundPlayer.playSound("common/sound.button.click");
		final SecondPackPurchaseCallback secondPackPurchaseCallback = new SecondPackPurchaseCallback(owner);
		owner.widgets.priceLabel.setTouchable(Touchable.disabled);
		final BuyCoinDialog dialog = owner.dialog;
		((Image)dialog.widgets.confirmButton).setVisible(true);
		dialog.setCanTouch(false);
		final BillingService billingService = LorroLix.billingService;
		if (billingService != null) {
			((BillingClient)billingService).purchase(owner.productId, secondPackPurchaseCallback);
		}
	}
}
