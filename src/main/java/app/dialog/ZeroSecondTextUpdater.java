/*
 * Sets the count label of the PK advanced dialog to the fixed text 0s when run.
 */
package app.dialog;

public final class ZeroSecondTextUpdater implements Runnable {
	public final PkAdvancedDialog holder;
	
	public ZeroSecondTextUpdater(final PkAdvancedDialog holder) {
		this.holder = holder;
	}
	
	@Override
	public final void run() {
		holder.ui.countLabel.setText("0s");
	}
}
