package app.ads;

import api.ResultCallback;
import app.level.Player;
import cn.lorrolix.restful.entity.SocializeUser;

/**
 * Answer of the registration (UserService.saveUser): keeps the id the server gave the player.
 */
public final class SaveUserCallback implements ResultCallback {
    public final SocializeUser user;
    public final Player player;

    public SaveUserCallback(SocializeUser user, Player player) {
        this.user = user;
        this.player = player;
    }

    @Override
    public void callback(CallbackResult result) {
        if (result.success) {
            // The server's answer is the new id as an Integer. On failure nothing is saved and the
            // user gets no id.
            user.setId((Integer) result.data);
            PlayerDataManager.getInstance().saveGameState(player);
        }
    }
}
