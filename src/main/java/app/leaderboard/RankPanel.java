/*
 * Loads the rank item layout, keeps its rank and name labels, background and ok image in views,
 * and sets the head and name once from info. On every act the panel copies info into the display:
 * the ok image shows while info.timed is true and the score label shows info.level.
 */
package app.leaderboard;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.core2.ActorNamer;
import app.core2.UiHelper;
import app.handlers.LevelItemHolder;
import app.pk.PkScene;
import app.timer.CountdownTimer;
import userscore.UserScoreCalculator;

/** A rival's place in the PK strip: rank, head, name and the sets cleared (template "pkRankItem"). */
public class RankPanel extends Group {
    public final UserScoreCalculator info;
    public final PkScene context;
    public final LevelItemHolder views = new LevelItemHolder();
    public CountdownTimer timer;

    public RankPanel(UserScoreCalculator info, PkScene context) {
        this.info = info;
        this.context = context;
        ActorNamer.loadLayout(this, "pkRankItem");
        views.titleLabel = findActor("rankLabel");
        views.subLabel = findActor("nameLabel");
        views.iconImg = findActor("bg");
        views.checkImg = findActor("okImg");
        String head = info.user.getHeadPicFileName();
        ((Image) findActor("headImg")).setDrawable(UiHelper.getDrawable(head != null && UiHelper.hasDrawable("common/" + head) ? "common/" + head : "common/head_undefine"));
        views.subLabel.setText(info.user.getDisplayName());
        // A CountdownTimer is created only when info.bonusEnabled is false; otherwise timer stays
        // null.
        if (!info.bonusEnabled) timer = new CountdownTimer(this);
    }

    @Override
    public void act(float delta) {
        // super.act runs first, so the children's actions advance before the ok image and score
        // are refreshed.
        super.act(delta);
        views.checkImg.setVisible(info.timed);
        ((Label) findActor("scoreLabel")).setText(info.level);
    }
}
