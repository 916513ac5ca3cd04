/*
 * Click handler that opens the VIP purchase dialog on the VIP line's stage. It registers a
 * PanelRefreshTask as the close callback, so the shop items are rebuilt after the dialog is
 * dismissed.
 */
package app.daily;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core2.SoundPlayer;
import app.dialog.BuyVipDialog;

public final class OpenVipDialogListener extends ClickListener {
    public final ShopPage.BuyVipLine panel;

    public OpenVipDialogListener(ShopPage.BuyVipLine panel) {
        this.panel = panel;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        SoundPlayer.playSound("common/sound.button.click");
        ((BuyVipDialog) new BuyVipDialog().build(panel.getStage())).setCloseCallback(new PanelRefreshTask(panel));
    }
}
