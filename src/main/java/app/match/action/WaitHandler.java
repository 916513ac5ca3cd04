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
        // On a ready screen the continuation is queued behind pending screen actions; otherwise
        // the chain goes on at once.
        if (this.context.getScreen().isReady()) {
            GameWorld screen = (GameWorld) this.context.getScreen();
            screen.actionQueue.add(new ContinueAfterWaitRunnable(chain, param));
        } else {
            chain.next(param);
        }
    }
}
