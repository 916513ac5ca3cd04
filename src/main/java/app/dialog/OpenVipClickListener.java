/*
 * Opens a BuyVipDialog on the VIP section's stage when clicked. It registers a DialogCloseRunnable
 * so the buy coin dialog rebuilds its rows once the VIP dialog closes.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.core2.SoundPlayer;

public final class OpenVipClickListener extends ClickListener {
	public final BuyCoinDialog.VipSection owner;
	
	public OpenVipClickListener(final BuyCoinDialog.VipSection owner) {
		this.owner = owner;
	}
	
	public final void clicked(final InputEvent inputEvent, final float n, final float n2) {
		SoundPlayer.playSound("common/sound.button.click");
		final BuyVipDialog buyVipDialog = (BuyVipDialog)new BuyVipDialog().build(owner.getStage());
		buyVipDialog.setCloseCallback(new DialogCloseRunnable(owner));
	}
}
