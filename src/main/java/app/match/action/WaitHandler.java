package app.match.action;

import app.cat.GameContext;
import game.scene.GameWorld;

import java.util.Map;

public final class WaitHandler extends BaseAction {
    public WaitHandler(GameContext ctx) {
        super(ctx);
        this.priority = 94;
    }
    @Override
    public void execute(Map<String, Object> param, ActionChain chain) {
        // While the board runs actions of its own the continuation is queued behind them;
        // otherwise the chain goes on at once.
        if (this.context.getControl().hasActions()) {
            GameWorld screen = this.context.getControl();
            screen.actionQueue.add(new ContinueAfterWaitRunnable(chain, param));
        } else {
            chain.next(param);
        }
    }
}
