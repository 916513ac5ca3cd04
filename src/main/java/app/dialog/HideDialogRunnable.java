package app.dialog;

public final class HideDialogRunnable implements Runnable {
	public final MatchDialog dialog;
	
	public HideDialogRunnable(final MatchDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void run() {
		dialog.hide(null);
	}
}
