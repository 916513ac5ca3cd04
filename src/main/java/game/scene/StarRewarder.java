package game.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.cat.GameContext;
import app.cat.LevelModel;
import app.core2.ActorNamer;

/**
 * The combo panel (template "comboView"): "Combo x N" while combos run, and the stars the combos
 * brought (LevelModel.rewardStars) by the star icon.
 */
public final class StarRewarder extends Group {
    public final GameContext scene;
    public final LevelModel model;
    public final Widgets widgets = new Widgets();

    public static final class Widgets {
        public Actor group, label, icon, count;
    }

    public StarRewarder(GameContext scene) {
        this.scene = scene;
        this.model = scene.getLevelState();
        ActorNamer.loadLayout(this, "comboView");
        widgets.group = findActor("comboGroup");
        widgets.label = findActor("comboLabel");
        widgets.icon = findActor("starIcon");
        widgets.count = findActor("starLabel");
        // Hidden until a combo shows it.
        widgets.group.setVisible(false);
        // The stars already earned show at once.
        rewardStars(model.rewardStars);
    }

    /** The combo text goes once 8 s pass without a removal. */
    public void update(float delta) {
        // Wall-clock time, so time spent paused counts too. A combo last seen 8000 ms or more ago
        // is cleared.
        if (widgets.group.isVisible() && System.currentTimeMillis() - model.lastComboTime >= 8000) resetCombo();
    }

    public void resetCombo() {
        // The count and the text are reset together.
        model.comboCount = 0;
        widgets.group.setVisible(false);
    }

    public void addStars(int stars) {
        // The model keeps the total and the label shows it: 5 stars plus 3 shows 8.
        model.rewardStars += stars;
        rewardStars(model.rewardStars);
    }

    /** Shows the level's star count. */
    public void rewardStars(int stars) {
        ((Label) widgets.count).setText(String.valueOf(stars));
    }
}
