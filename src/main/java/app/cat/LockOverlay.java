package app.cat;

import com.badlogic.gdx.scenes.scene2d.Stage;

import app.actors.SpineActor;
import cn.lorrolix.triple.entity.ElementActor;

/** An obstacle over a goods item, drawn by the item (obstacles come with their level modes). */
public final class LockOverlay {
    public ElementActor element;
    public Stage stage;
    public SpineActor animation;
}
