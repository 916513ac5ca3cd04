package game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Align;

import app.actors.SpineActor;
import cn.lorrolix.triple.entity.ElementActor;

/** A covering over a goods item, drawn by the item; it opens when goods next to it are matched. */
public final class CoveringOverlay extends SpineActor {
    public ElementActor element;
    public Stage stage;

    public CoveringOverlay(ElementActor element) {
        super("game/covering");
        this.element = element;
        playAnimation("idle", true);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Placed at the item's bottom centre before every draw, so it follows the item while it
        // moves.
        setPosition(element.getX(Align.center), element.getY());
        super.draw(batch, parentAlpha);
    }
}
