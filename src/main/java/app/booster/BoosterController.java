package app.booster;

import com.badlogic.gdx.math.Vector2;

import app.cat.GameContext;
import app.cat.LevelModel;
import app.match.action.MatchHintHandler;
import cn.lorrolix.entities.BoosterType;

/** Uses the level's boosters. */
public final class BoosterController {
    public final GameContext context;
    public final LevelModel levelState;

    public BoosterController(GameContext context) {
        this.context = context;
        this.levelState = context.getLevelState();
    }

    /** Queues a hint (three matching goods shown and removed by MatchHintHandler) and uses one; false when no three match. */
    public boolean useHint() {
        // This is checked first, so a hint that finds no triple uses no booster.
        if (MatchHintHandler.pick(levelState.boardItems) == null) return false;
        // The hint is only queued here; MatchHintHandler takes it when afterMove runs the chain.
        levelState.hintPositions.add(context.getCenterPosition());
        context.getBoosterPanel().consumeBooster(BoosterType.boosterHint);
        context.getControl().controller.afterMove();
        return true;
    }

    /**
     * Deals the goods out again and uses one, done after the shuffle; with no goods on the board
     * nothing is used and done runs at once.
     */
    public boolean useRefresh(Runnable done) {
        // With an empty board, done still runs so the caller's end check happens.
        if (levelState.boardItems.stream().allMatch(b -> b.elements.isEmpty())) {
            done.run();
            return false;
        }
        // Input is blocked until the shuffle task finishes.
        levelState.inputEnabled = false;
        context.getControl().controller.shuffle(new BoosterRefreshTask(this, done));
        // The booster is used as the shuffle starts, before the task turns input back on.
        context.getBoosterPanel().consumeBooster(BoosterType.boosterRefresh);
        return true;
    }

    /** Uses the booster of that number (BoosterType order) as a tap on it does; then the end check. */
    public boolean activate(Integer id) {
        // Any id that is not the hint counts as Refresh. An id out of range or null throws.
        if (BoosterType.values()[id] == BoosterType.boosterHint) return useHint();
        return useRefresh(context.getControl().controller::checkEnd);
    }
}
