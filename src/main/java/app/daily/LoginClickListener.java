/*
 * Click handler on the leaderboard page that sends a player who is not logged in to the menu
 * screen. It passes willLogin set to true. For a logged-in player the click only plays the sound.
 */
package app.daily;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.MenuScreen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.HashMap;

import app.core2.SoundPlayer;

public final class LoginClickListener extends ClickListener {
    public final LeaderboardPage dialog;

    public LoginClickListener(LeaderboardPage dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        SoundPlayer.playSound("common/sound.button.click");
        if (!dialog.player.isLoggedIn()) {
            HashMap<String, Object> params = new HashMap<>();
            params.put("willLogin", Boolean.TRUE);
            GameHolder.get().goScreen(MenuScreen.class, params);
        }
    }
}
