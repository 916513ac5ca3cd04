/*
 * Shows the daily cup count: bindUI loads the layout, then initUI writes the "dailyCups" number
 * stored in the settings prefs into numLabel.
 */
package dialog;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.ads.PlayerDataManager;
import app.core2.ActorNamer;
import app.core2.PreferencesUtil;
import cn.lorrolix.frame.BaseDialog;
import cn.lorrolix.screens.MainScreen;

/**
 * The daily cups the player has won.
 */
public final class CupsDialog extends BaseDialog {
    public MainScreen screen;

    @Override
    public void bindUI() {
        ActorNamer.loadLayout(this, "ui/dialog/cups_dialog.xml");
    }

    @Override
    public void initUI() {
        ((Label) findActor("numLabel")).setText(String.valueOf(PreferencesUtil.getInt(PlayerDataManager.getInstance().settingsPrefs, "dailyCups")));
    }
}
