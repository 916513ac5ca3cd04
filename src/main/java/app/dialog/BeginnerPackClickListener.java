/*
 * Starts the beginner pack purchase when its section's button is clicked: it plays the click
 * sound, locks the buy button, shows the dialog's confirm image and blocks dialog touches, then
 * hands a BeginnerPackPurchaseCallback to the billing client, which later unlocks the button and
 * applies the result.
 */
package app.dialog;

import app.actors.ButtonActor;
import app.billing.BillingClient;
import cn.lorrolix.entities.BuyCoinType;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lorrolix.common.LorroLix;
import app.core2.SoundPlayer;

public final class BeginnerPackClickListener extends ClickListener {
	public final BuyCoinDialog.BeginnerPackSection owner;
	
	public BeginnerPackClickListener(final BuyCoinDialog.BeginnerPackSection owner) {
		this.owner = owner;
	}
	
	public final void clicked(final InputEvent inputEvent, final float n, final float n2) {
		SoundPlayer.playSound("common/sound.button.click");
		final BeginnerPackPurchaseCallback beginnerPackPurchaseCallback = new BeginnerPackPurchaseCallback(owner);
		((ButtonActor)owner.widgets.buyButton).setTouchable(Touchable.disabled);
		final BuyCoinDialog dialog = owner.dialog;
		((Image)dialog.widgets.confirmButton).setVisible(true);
		dialog.setCanTouch(false);
		if (LorroLix.billingService != null) {
			((BillingClient)LorroLix.billingService).purchase(BuyCoinType.beginnerPack.produceId, beginnerPackPurchaseCallback);
		}
	}
}
