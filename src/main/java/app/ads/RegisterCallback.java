package app.ads;

import api.ResultCallback;
import app.level.Player;
import cn.lorrolix.restful.entity.SocializeUser;

/**
 * Answer of the start-up refresh (UserService.getUser): takes over what only the server sets, the
 * cheat flag.
 */
public final class RegisterCallback implements ResultCallback {

    @Override
    public void callback(CallbackResult result) {
        // A failed request leaves the stored player unchanged.
        if (result.success) {
            Player player = PlayerDataManager.getInstance().loadGameState();
            // Only the server's crack value is taken; the rest of the stored player stays as it
            // was.
            player.user.setCrack(((SocializeUser) result.data).getCrack());
            PlayerDataManager.getInstance().saveGameState(player);
        }
    }
}
