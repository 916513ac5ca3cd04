package app.scene;

import app.match.action.ShiftBoardAction;

import app.cat.LevelModel;

/**
 * Pauses the level, fills the road up to one piece per grid column, then aligns the board and runs
 * onDone.
 */
public final class FillRoadTask implements Runnable {
    public final GameBoardScene scene;
    public final Runnable onDone;

    public FillRoadTask(GameBoardScene gameBoardScene, Runnable runnable) {
        this.scene = gameBoardScene;
        this.onDone = runnable;
    }

    /**
     * The steps run as a chain: fill, then align, then onDone. onDone goes to alignBoard instead
     * of running here, so it also waits for alignment.
     */
    @Override // java.lang.Runnable
    public final void run() {
        GameBoardScene gameBoardScene = this.scene;
        LevelModel levelModel = gameBoardScene.model;
        // Paused before pieces move, so play cannot act on a half-filled road.
        levelModel.paused = true;
        gameBoardScene.collectPieces(levelModel.levelData.grid.columns, 0.4f, new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                // Runs only after collectPieces has finished, so alignment sees the full road.
                new ShiftBoardAction(FillRoadTask.this.scene.context).alignBoard(FillRoadTask.this.onDone);
            }
        });
    }
}
