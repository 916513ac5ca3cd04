/*
 * Builds one row per ranked user from the server list, tags each row with its RankScore through
 * the row's user object and marks the player's row. layoutRows sorts the rows by that score,
 * numbers them from the server's offset and moves them so the player's row sits at y 0. animateIn
 * and updateRanking run it again with a 0.3 second move. The two position getters both give the
 * stage centre of the player's icon, or null when the player is not listed.
 */
package app.leaderboard;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.List;

import app.ads.PlayerDataManager;
import app.core2.ActorNamer;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.restful.entity.UserRankingInfo;

/**
 * The players ranked just above the player by PK score, from the server (template
 * "pkScoreRankLine" a row); the player's row at the bottom gains the points that fly in and climbs.
 */
public final class PkScoreRankItem extends Group {
    public final List<Group> rows = new ArrayList<>();
    public Group myRow;
    /**
     * The same RankScore object is stored on myRow, so raising scoreInfo.score and then calling
     * updateRanking reorders the player's row; it stays null when the player is not in the list.
     */
    public RankScore scoreInfo;
    private final int firstRank;

    public static final class RankScore {
        public long score;
        public Label scoreLabel;
    }

    public PkScoreRankItem(UserRankingInfo info, float w, float h) {
        setSize(w, h);
        // Ranks are 1-based and continue from the server's offset: a skip of 40 numbers the first
        // row 41.
        firstRank = info.getSkip() + 1;
        Integer me = PlayerDataManager.getInstance().loadGameState().user.getId();
        for (SocializeUser user : info.getUsers()) {
            Group row = new Group();
            ActorNamer.loadLayout(row, "pkScoreRankLine");
            ((Label) row.findActor("nameLabel")).setText(user.getDisplayName());
            RankScore score = new RankScore();
            // A missing PK score counts as 0 for both the label and the sort.
            score.score = user.getPkScore() != null ? user.getPkScore() : 0;
            score.scoreLabel = row.findActor("scoreLabel");
            score.scoreLabel.setText(String.valueOf(score.score));
            row.setUserObject(score);
            if (user.getId() != null && user.getId().equals(me)) {
                myRow = row;
                scoreInfo = score;
                row.findActor("meBg").setVisible(true);
            }
            rows.add(row);
            addActor(row);
        }
        layoutRows(0);
    }

    /** Rows by score, best first, the player's row kept in view at the bottom. */
    private void layoutRows(float duration) {
        // The sort is descending by score; List.sort is stable, so rows with equal scores keep
        // their previous order.
        rows.sort((a, b) -> Long.compare(((RankScore) b.getUserObject()).score, ((RankScore) a.getUserObject()).score));
        // With no player's row, the last row after sorting is anchored at y 0 instead.
        int mine = myRow != null ? rows.indexOf(myRow) : rows.size() - 1;
        for (int i = 0; i < rows.size(); i++) {
            Group row = rows.get(i);
            ((Label) row.findActor("rankLabel")).setText(firstRank + i);
            // Rows stack upward from the anchored row: with it at index 5 and rows 60 high, index
            // 3 goes to y 120 and index 6 to -60.
            float y = (mine - i) * row.getHeight();
            // only the rows that fit the area show
            row.setVisible(y >= 0 && y + row.getHeight() <= getHeight());
            // Hidden rows still move, so they are already in place when a later layout shows them.
            row.addAction(Actions.moveTo(0, y, duration));
        }
    }

    public void animateIn() {
        layoutRows(0.3f);
    }

    public void updateRanking() {
        layoutRows(0.3f);
    }

    private Vector2 iconPosition() {
        if (myRow == null) return null;
        Image icon = myRow.findActor("iconImg");
        return icon.localToStageCoordinates(new Vector2(icon.getWidth() / 2, icon.getHeight() / 2));
    }

    public Vector2 getTargetPosition() {
        return iconPosition();
    }

    public Vector2 getIconPosition() {
        return iconPosition();
    }
}
