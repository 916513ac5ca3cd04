/*
 * Click handler that opens the settings dialog on the leaderboard page's stage. When that dialog
 * closes, it calls the page's refreshMyLines so the player's own rows reflect any changes.
 */
package app.daily;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.core2.SoundPlayer;
import app.dialog.SettingDialog;

public final class OpenDialogListener extends ClickListener {
    public final LeaderboardPage dialog;

    public OpenDialogListener(LeaderboardPage dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        SoundPlayer.playSound("common/sound.button.click");
        new SettingDialog().<SettingDialog>build(dialog.getStage()).setCloseCallback(dialog::refreshMyLines);
    }
}
