package app.ads;

import api.ApiConfig;
import app.level.Player;

/**
 * Pushes the player's stored scores and counters to the server once the player has a server id.
 */
public final class GameSaver {

    public static void save() {
        Player player = PlayerDataManager.getInstance().loadGameState();
        // With no server id there is nothing to update, so nothing is sent.
        if (player.isLoggedIn()) {
            // There is no callback, so the server's answer is never checked.
            ApiConfig.userService.updateUser(player.user, null);
        }
    }
}
