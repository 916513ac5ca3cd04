/*
 * Controller for the road level. It queues a prepare step and a board-shift step on entering and
 * on resuming, and on entering it also runs afterMove. Each update advances the top screen's phase
 * bar by one.
 */
package app.scene;

import app.cat.GameContext;

import app.control.ElementController;

import game.scene.GameWorld;

import app.match.action.PrepareBoardAction;
import app.match.action.ShiftBoardAction;

import app.progress.PhaseProgressBar;

public final class RoadController extends ElementController {
    public final RoadTopScreen hud;

    public RoadController(GameContext gameContext, GameWorld view) {
        super(gameContext, view);
        // The context's board must be a RoadTopScreen, or this cast throws.
        this.hud = (RoadTopScreen) gameContext.getBoard();
    }

    @Override
    public final void onEnter() {
        super.onEnter();
        GameContext gameContext = this.context;
        // Preparation is queued ahead of the shift, so the board is set up before it is aligned.
        this.actions.add(new PrepareBoardAction(gameContext));
        this.actions.add(new ShiftBoardAction(gameContext));
        afterMove();
    }

    @Override
    public final void onResume() {
        super.onResume();
        GameContext gameContext = this.context;
        this.actions.add(new PrepareBoardAction(gameContext));
        // Resuming queues the same two actions but skips afterMove.
        this.actions.add(new ShiftBoardAction(gameContext));
    }

    @Override
    public final void onUpdate() {
        super.onUpdate();
        PhaseProgressBar progressBar = this.hud.phaseProgressBar;
        // The bar moves by one per onUpdate call.
        progressBar.setValue(progressBar.value + 1);
    }
}
