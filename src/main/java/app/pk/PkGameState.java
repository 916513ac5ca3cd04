/*
 * Level model for a PK round, holding the round number, rankings, selected ids, failed and entered
 * flags, start time and reward count. loadRanking reads the saved player data into playerData. For
 * a player whose id is positive, it asks the user service for the 50 nearest users by PK score and
 * stores a successful result in rankingInfo.
 */
package app.pk;

import cn.lorrolix.restful.entity.UserRankingInfo;
import cn.lorrolix.triple.entity.LevelData;

import app.ads.NumberFormatter;
import app.ads.PlayerDataManager;
import api.ApiConfig;
import api.ResultCallback;
import app.cat.LevelModel;
import app.level.Player;

import userscore.UserScoreCalculator;

import java.util.ArrayList;
import java.util.List;

public final class PkGameState extends LevelModel {

    public final int maxSize;
    public final ArrayList selectedIds = new ArrayList();

    public int round;
    public List<UserScoreCalculator> rankings;
    public List<Integer> neighborIds;
    public boolean failed, entered;
    public long startTime;
    public int rewardCount;
    public Player playerData;

    public PkGameState(LevelData levelData) {
        super(levelData);
        // Integer division: 30 covers give 10, and 31 also give 10.
        maxSize = levelData.coverCount / 3;
    }

    public void loadRanking() {
        if (NumberFormatter.isPositive((playerData = PlayerDataManager.getInstance().loadGameState()).user.getId())) {

            // True only for a logged-in user whose crack value is exactly 1; a null value yields
            // false.
            boolean isCrack1User = playerData.isLoggedIn() && playerData.user.getCrack() != null && playerData.user.getCrack() == 1;
            ResultCallback callback = new ResultCallback() {

                @Override
                public void callback(ResultCallback.CallbackResult result) {
                    if (result.success) {
                        rankingInfo = (UserRankingInfo) result.data;
                    }
                }
            };

            ApiConfig.userService.getTopNeighborUsersByPKScore(playerData.user.getId(), 50, isCrack1User, callback);
        }
    }
}
