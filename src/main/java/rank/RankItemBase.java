package rank;

import app.ads.PlayerDataManager;
import app.core2.ActorNamer;
import app.core2.UiHelper;
import app.handlers.RowViewHolder;
import cn.lorrolix.restful.entity.SocializeUser;
import cn.lorrolix.restful.entity.UserRankingInfo;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import java.util.ArrayList;
import java.util.List;

/**
 * The ranking around the player in a result dialog: one leaderboard line per user, best score on
 * top; the player's line (scoreInfo) rises past the lines it overtakes on updateRanking.
 */
public class RankItemBase extends Group {
    public static final class RankScore {
        public long score;
        public Label scoreLabel;
        public RowViewHolder line;
        public Group row;
    }

    public final List<RankScore> rows = new ArrayList<>();
    public RankScore scoreInfo;

    public RankItemBase(UserRankingInfo info, float width, float height) {
        setSize(width, height);
        // The id may be null; then no line counts as the player's and scoreInfo stays null.
        Integer selfId = PlayerDataManager.getInstance().buildSocializeUser().getId();
        for (SocializeUser user : info.getUsers()) {
            RankScore row = new RankScore();
            row.row = new Group();
            ActorNamer.loadLayout(row.row, "leaderboardLine");
            row.line = new RowViewHolder(0);
            row.line.bindActors(row.row);
            row.line.crownImg.setVisible(false);
            ((Label) row.line.nameLabel).setText(user.getDisplayName() == null ? "" : user.getDisplayName());
            // The head is replaced only when a drawable of that file name exists; otherwise the
            // layout's image stays.
            if (UiHelper.hasDrawable("common/" + user.getHeadPicFileName())) row.line.headImg.setDrawable(UiHelper.getDrawable("common/" + user.getHeadPicFileName()));
            // A missing star count ranks as 0.
            row.score = user.getTripleStar() == null ? 0 : user.getTripleStar();
            row.scoreLabel = row.line.levelLabel;
            row.scoreLabel.setText(String.valueOf(row.score));
            // Compared with equals, since both ids are boxed Integers.
            boolean self = selfId != null && selfId.equals(user.getId());
            row.line.lightBg.setVisible(self);
            // If the player's id appears twice, the later line wins.
            if (self) scoreInfo = row;
            rows.add(row);
            addActor(row.row);
        }
        place(0);
    }

    /** Lines sorted by score, best on top, moving there in the given seconds. */
    private void place(float duration) {
        // Best score first. List.sort is stable, so equal scores keep their previous order and
        // ties do not swap on update.
        rows.sort((a, b) -> Long.compare(b.score, a.score));
        for (int i = 0; i < rows.size(); i++) {
            Group row = rows.get(i).row;
            // Rank numbers change at once, before the move finishes.
            rows.get(i).line.rankLabel.setText(String.valueOf(i + 1));
            // Rank i sits (i+1) row heights below the top: with height 500 and rows 50 tall, rank
            // 1 is at y 450.
            row.addAction(Actions.moveTo((getWidth() - row.getWidth()) / 2, getHeight() - (i + 1) * row.getHeight(), duration));
        }
        // With no duration, act(0) completes the moves now, so lines are in place right after
        // construction.
        if (duration == 0) act(0);
    }

    public void updateRanking() {
        // Re-sorts by the current scores, so scoreInfo.score must be changed before this call.
        place(0.3f);
    }

    /** The player's head in stage coordinates, or null when the player has no line. */
    public Vector2 getUserHeadPosition() {
        if (scoreInfo == null) return null;
        // Centre of the player's head image.
        return scoreInfo.line.headImg.localToStageCoordinates(new Vector2(scoreInfo.line.headImg.getWidth() / 2, scoreInfo.line.headImg.getHeight() / 2));
    }
}
