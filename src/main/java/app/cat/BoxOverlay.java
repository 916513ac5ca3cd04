package app.cat;

import com.badlogic.gdx.scenes.scene2d.Stage;

import app.actors.SpineActor;
import cn.lorrolix.triple.entity.ElementActor;

/** A box over a goods item, drawn by the item instead of it; three of a kind with it open it (ElementActor.playRemoveEffect). */
public final class BoxOverlay {
    public ElementActor element;
    public Stage stage;
    public SpineActor animation;

    public BoxOverlay(ElementActor element) {
        this.element = element;
        // Each box loads its own "game/box" skeleton and loops "idle" until it is opened.
        animation = new SpineActor("game/box");
        animation.playAnimation("idle", true);
    }
}
