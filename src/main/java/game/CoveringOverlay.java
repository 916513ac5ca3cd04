package game;

import com.badlogic.gdx.scenes.scene2d.Stage;

import app.actors.SpineActor;
import cn.lorrolix.triple.entity.ElementActor;

/** A covering over a goods item (obstacles come with their level modes). */
public final class CoveringOverlay extends SpineActor {
    public ElementActor element;
    public Stage stage;

    public CoveringOverlay(String skeletonName) {
        super(skeletonName);
    }
}
