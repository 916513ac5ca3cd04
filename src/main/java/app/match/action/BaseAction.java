package app.match.action;

import java.util.Map;

import app.cat.GameContext;
import app.cat.LevelModel;

/** One step of the chain run after a move; it continues with chain.next(params). */
public abstract class BaseAction {
    public final GameContext context;
    public final LevelModel model;
    /** The chain runs its steps from the highest priority down. */
    public int priority;

    public BaseAction(GameContext context) {
        this.context = context;
        this.model = context.getLevelState();
    }

    /**
     * An action that never calls chain.next stops the chain, and done never runs.
     */
    public abstract void execute(Map<String, Object> params, ActionChain chain);
}
