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
        if (MatchHintHandler.pick(levelState.boardItems) == null) return false;
        levelState.hintPositions.add(context.getCenterPosition());
        context.getBoosterPanel().consumeBooster(BoosterType.boosterHint);
        context.getControl().controller.afterMove();
        return true;
    }
}
