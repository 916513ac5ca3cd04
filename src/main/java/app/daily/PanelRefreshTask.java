/*
 * Close callback for the VIP dialog that rebuilds the items of the shop page owning the VIP line.
 */
package app.daily;

public final class PanelRefreshTask implements Runnable {
    public final ShopPage.BuyVipLine panel;

    public PanelRefreshTask(ShopPage.BuyVipLine panel) {
        this.panel = panel;
    }

    @Override
    public final void run() {
        panel.page.rebuildItems();
    }
}
