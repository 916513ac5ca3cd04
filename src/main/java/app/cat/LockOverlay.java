package app.cat;

import com.badlogic.gdx.scenes.scene2d.Stage;

import app.actors.SpineActor;
import cn.lorrolix.triple.entity.ElementActor;

/** A lock over a goods item, drawn by the item; it opens when goods next to it are matched. */
public final class LockOverlay {
    public ElementActor element;
    public Stage stage;
    public SpineActor animation;

    public LockOverlay(ElementActor element) {
        this.element = element;
        // Each lock loads its own "game/eleLock" skeleton and loops "idle" from the start.
        animation = new SpineActor("game/eleLock");
        animation.playAnimation("idle", true);
    }
}
