/*
 * Adds coin rewards to the redeem dialog's coin item, one toast item at a time.
 */
package app.dialog;

import app.core2.SoundPlayer;
import app.effect.ToastSequence;

import java.util.List;

public final class CoinPickupCallback implements ToastSequence.CompletionListener {
	public final RedeemCodeDialog dialog;
	public final List rewards;
	
	public CoinPickupCallback(final RedeemCodeDialog dialog, final List list) {
		this.dialog = dialog;
		this.rewards = list;
	}
	
	@Override
	public final void onItemCompleted(final int n) {
		SoundPlayer.playSound("common/sound.coin");
		dialog.coinItem.incrCount((int)rewards.get(n));
	}
}
