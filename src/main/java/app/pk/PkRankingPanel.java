/*
 * Horizontal strip of ranking rows for a PK round, one row per entry in the state's rankings; the
 * player's own entry (bonusEnabled) gets a MyRankPanel. sortAndAnimate reorders the rows by score,
 * renumbers and reskins them, and slides each row to its new slot. It then scrolls the strip so
 * the player's row stays visible. The sorting flag blocks a second sort until that scroll
 * finishes.
 */
package app.pk;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;

import app.actors.ExpandableGroup;
import app.cat.GameContext;
import app.core2.UiHelper;
import app.handlers.LevelItemHolder;
import app.leaderboard.MyRankPanel;
import app.leaderboard.RankPanel;
import app.util.LayoutUtil;

import userscore.UserScoreCalculator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class PkRankingPanel extends ExpandableGroup {
    public final long animDuration = 1000;
    public final List<UserScoreCalculator> rankList;
    public final Group rankGroup = new Group();
    public final PkScene parentScene;
    public float rowWidth;
    public ArrayList rowViews;
    public boolean sorting;
    public long animStartTime;
    public MyRankPanel myRow;

    public PkRankingPanel(GameContext parentScene, float width, float height) {
        this.parentScene = (PkScene) parentScene;
        rankList = ((PkGameState) parentScene.getLevelState()).rankings;

        this.setSize(width, height);
        rowViews = new ArrayList();

        for (UserScoreCalculator item : rankList) {

            RankPanel row;
            if (item.bonusEnabled) {
                row = this.myRow = new MyRankPanel(item, this.parentScene);
            } else {
                row = new RankPanel(item, this.parentScene);
            }

            this.rowViews.add(row);
        }

        // The first row's width is used as the slot spacing for all rows; an empty ranking list
        // makes get(0) throw.
        rowWidth = ((RankPanel) this.rowViews.get(0)).getWidth();

        Actor[] actors = (Actor[]) this.rowViews.toArray(new Actor[0]);
        LayoutUtil.arrange(rankGroup, 0, 0, actors);
        this.addActor(rankGroup);
    }

    public boolean sortAndAnimate() {
        // A call made while a sort is running returns false and changes nothing; the flag clears
        // only in the last step of the scroll sequence.
        if (sorting) {
            return false;
        }
        sorting = true;
        Collections.sort(this.rowViews, new PkRankingPanel.RankComparator());

        for (RankPanel row : (ArrayList<RankPanel>) rowViews) {
            int newRank = row.context.rankPanel.rowViews.indexOf(row) + 1;

            LevelItemHolder views = row.views;
            views.titleLabel.setText(newRank);
            UserScoreCalculator item = row.info;
            if (!item.bonusEnabled) {
                // Only other players' rows change background: the top three get rankingBg2 and the
                // rest get rankingBg3.
                if (newRank <= 3) {
                    views.iconImg.setDrawable(UiHelper.getDrawable("pk/rankingBg2"));
                } else {
                    views.iconImg.setDrawable(UiHelper.getDrawable("pk/rankingBg3"));
                }
            }

            int i = rowViews.indexOf(row);
            float targetX = i * rowWidth;
            float dist = Math.abs(targetX - row.getX());
            // Duration is distance at 2000 px/s, clamped to 0.2–0.4 s: a 600 px move takes 0.3 s,
            // and a 1000 px move is capped at 0.4 s.
            float duration = MathUtils.clamp(dist / 2000, 0.2F, 0.4F);

            if (item.bonusEnabled) {
                // Bringing the player's row to the front keeps it drawn above the rows it passes.
                row.toFront();
            }
            row.addAction(Actions.moveTo(targetX, 0, duration, Interpolation.pow2Out));
        }

        // Scroll so the player's own row stays in view
        float targetX1;
        int i1 = rowViews.indexOf(this.myRow);
        // From the fourth slot on, the strip shifts so the player's row sits in the third visible
        // slot: index 5 with width 100 gives -300. The result is clamped so the strip's right edge
        // never moves inside the panel's. If no row is the player's, indexOf returns -1 and the
        // strip returns to 0.
        if (i1 > 2) {
            targetX1 = ((2 - i1) * rowWidth);
            if (targetX1 < this.getWidth() - rankGroup.getWidth()) {
                targetX1 = this.getWidth() - rankGroup.getWidth();
            }
        } else {
            targetX1 = 0;
        }

        float dist1 = Math.abs(targetX1 - this.rankGroup.getX());
        // Scroll time is distance/1200, clamped to 0.3–0.6 s, so a 300 px scroll still takes 0.3
        // s.
        float duration1 = MathUtils.clamp(dist1 / 1200.0F, 0.3F, 0.6F);
        SequenceAction rankAction = Actions.sequence(Actions.moveTo(targetX1, 0, duration1, Interpolation.pow2Out), Actions.run(new Runnable() {
            @Override
            public void run() {
                sorting = false;
            }
        }));
        this.rankGroup.addAction(rankAction);
        return true;
    }

    public static final class RankComparator implements Comparator {
        @Override
        public int compare(Object a, Object b) {
            // Subtracting a's score from b's puts higher scores first: scores 50 and 80 give 30,
            // so the 80 row sorts ahead.
            return ((RankPanel) b).info.calculateScore(true) - ((RankPanel) a).info.calculateScore(true);
        }
    }
}
