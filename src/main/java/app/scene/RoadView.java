/*
 * A level view whose top panel is a RoadTopScreen, kept as the board, and whose world, built by
 * the inherited initPanels through createWorld, is a GameBoardScene.
 */
package app.scene;

import app.cat.LevelModel;
import classic.DefaultLevelView;
import cn.lorrolix.frame.VStage;
import game.scene.GameWorld;

/** The road mode: the road's header (RoadTopScreen) over its board (GameBoardScene). */
public class RoadView extends DefaultLevelView {
    public RoadView(LevelModel levelState, VStage stage) {
        super(levelState, stage);
    }

    @Override
    public void initBoard() {
        RoadTopScreen view = new RoadTopScreen(this);
        view.setup();
        board = view;
        topGroup.addActor(view);
    }

    @Override
    public GameWorld createWorld() {
        return new GameBoardScene(this);
    }
}
