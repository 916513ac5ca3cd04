package app.dialog;

import app.ads.AdManager;

public final class ShowWatchAdRunnable implements Runnable {
	public final PkFailDialog screen;
	
	public ShowWatchAdRunnable(final PkFailDialog screen) {
		this.screen = screen;
	}
	
	@Override
	public final void run() {
		final PkFailDialog failDialog = screen;
		failDialog.getClass();
		if (AdManager.isAdReady() && failDialog.pkData.rewardCount > 0) {
			failDialog.widgets.listView.setVisible(true);
		}
	}
}
