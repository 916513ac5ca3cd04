package app.match.action;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.Map;

import app.cat.GameContext;
import app.scene.GameBoardScene;
import app.scene.FillRoadTask;
import cubicle.BoardItem;

/**
 * Road: the emptied shelves leave the road (a phase each), shelves come in from the start counter
 * until the road holds its capacity, every one stepping on; a shelf on the end loses the level.
 */
public final class PrepareBoardAction extends BaseAction {
    public final GameBoardScene scene;

    public PrepareBoardAction(GameContext context) {
        super(context);
        this.priority = 56;
        this.scene = (GameBoardScene) context.getControl();
    }

    @Override
    public final void execute(final Map<String, Object> map, final ActionChain chain) {
        // Loops over a copy because emptied shelves are removed from matchedPieces inside the
        // loop.
        for (BoardItem b : new ArrayList<>(model.matchedPieces)) {
            if (!b.elements.isEmpty()) continue;
            model.matchedPieces.remove(b);
            // The shelf stays on stage until its fade ends.
            b.addAction(Actions.sequence(Actions.fadeOut(0.3f), Actions.removeActor()));
            scene.controller.onUpdate();
        }
        new FillRoadTask(scene, () -> {
            model.paused = false;
            // If a shelf stands on the road's end cell after filling, onTimeUp ends the level and
            // the chain does not continue.
            if (model.pieceAt(scene.grid.end.x, scene.grid.end.y) != null) context.onTimeUp(0);
            else chain.next(map);
        }).run();
    }
}
