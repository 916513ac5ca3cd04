/*
 * Shows the fail dialog's list view only when a reward ad is ready and rewardCount is above zero.
 */
package app.dialog;

import app.ads.AdManager;

public final class ShowWatchAdRunnable implements Runnable {
	public final PkFailDialog dialog;
	
	public ShowWatchAdRunnable(final PkFailDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void run() {
		if (AdManager.isAdReady() && dialog.pkData.rewardCount > 0) {
			dialog.widgets.listView.setVisible(true);
		}
	}
}
