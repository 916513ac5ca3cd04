/*
 * Sets the count label of the PK advanced dialog to the fixed text 1s when run.
 */
package app.dialog;

public final class OneSecondTextUpdater implements Runnable {
	public final PkAdvancedDialog holder;
	
	public OneSecondTextUpdater(final PkAdvancedDialog holder) {
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		holder.ui.countLabel.setText("1s");
	}
}
