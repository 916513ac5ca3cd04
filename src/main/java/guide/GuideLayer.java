package guide;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.cat.GameContext;
import level.SelectionTarget;

/** The level's guide layer: the element a running guide step lets the player pick, if any. */
public final class GuideLayer extends Actor {
    public final GameContext context;
    public SelectionTarget target;

    public GuideLayer(GameContext context) {
        this.context = context;
    }

    public SelectionTarget getTarget() {
        // Null while no guide step limits the pick.
        return target;
    }
}
