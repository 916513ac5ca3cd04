/*
 * Top screen for the road level. bindUI loads the roadTopView layout, and initUI looks up its
 * named actors, hides the header, and adds a phase progress bar with one phase per grid row to the
 * phase group.
 */
package app.scene;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import game.scene.TopView;

import app.core2.ActorNamer;

import app.cat.GameContext;

import app.handlers.RoadTopViewUi;

import app.progress.PhaseProgressBar;

import app.actors.ProgressBar;

import cn.lorrolix.triple.entity.RoadGrid;

public final class RoadTopScreen extends TopView {
    public PhaseProgressBar phaseProgressBar;
    public final RoadGrid grid;
    public final RoadTopViewUi widgets;

    public RoadTopScreen(GameContext gameContext) {
        super(gameContext);
        this.widgets = new RoadTopViewUi();
        // The grid is read once, in the constructor, from the state's level data.
        this.grid = this.state.levelData.grid;
    }

    @Override
    public final void bindUI() {
        // The layout has to be loaded before initUI, because every findActor lookup there depends
        // on these names.
        ActorNamer.loadLayout(this, "roadTopView");
    }

    @Override
    public final void initUI() {
        // The base setup runs first so the layout's actors exist before they are read and changed.
        super.initUI();
        ((Group) findActor("header")).setVisible(false);
        RoadTopViewUi ui = this.widgets;
        ProgressBar timeProgressBar = (ProgressBar) findActor("timeProgressBar");
        Label levelLabel = (Label) findActor("levelLabel");
        Label timeLabel = (Label) findActor("timeLabel");
        Group levelGroup = (Group) findActor("levelGroup");
        ui.phaseProgressGroup = (Group) findActor("phaseProgressGroup");
        Group timeGroup = (Group) findActor("timeGroup");
        Image iconHard = (Image) findActor("iconHard");
        Image unlimited = (Image) findActor("unlimited");
        ImageButton setting = (ImageButton) findActor("setting");
        // One phase per grid row; RoadController advances the value each update.
        this.phaseProgressBar = new PhaseProgressBar(this.grid.rows);
        // The bar only becomes visible once it is added to the layout's phase group.
        ui.phaseProgressGroup.addActor(this.phaseProgressBar);
    }
}
