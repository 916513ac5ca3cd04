/*
 * Plays the click sound and forwards the click to the owning ad reward section's grantAdReward.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.core2.SoundPlayer;

public final class FreeCoinClaimListener extends ClickListener {
	public final BuyCoinDialog.AdRewardSection owner;
	
	public FreeCoinClaimListener(final BuyCoinDialog.AdRewardSection owner) {
		this.owner = owner;
	}
	
	public final void clicked(final InputEvent inputEvent, final float n, final float n2) {
		SoundPlayer.playSound("common/sound.button.click");
		owner.grantAdReward();
	}
}
