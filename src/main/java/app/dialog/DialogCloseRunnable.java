/*
 * Rebuilds the buy coin dialog's rows when run; OpenVipClickListener sets it as the close callback
 * of BuyVipDialog.
 */
package app.dialog;

public final class DialogCloseRunnable implements Runnable {
	public final BuyCoinDialog.VipSection owner;
	
	public DialogCloseRunnable(final BuyCoinDialog.VipSection owner) {
		this.owner = owner;
	}
	
	@Override
	public final void run() { owner.dialog.buildLines(); }
}
