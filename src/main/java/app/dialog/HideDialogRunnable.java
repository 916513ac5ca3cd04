/*
 * Closes the PK matching dialog by calling hide with a null argument when run.
 */
package app.dialog;

public final class HideDialogRunnable implements Runnable {
	public final PkMatchingDialog dialog;
	
	public HideDialogRunnable(final PkMatchingDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void run() {
		dialog.hide(null);
	}
}
