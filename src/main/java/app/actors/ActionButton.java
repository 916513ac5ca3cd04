package app.actors;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * A button that asks for an action, such as watching an ad; layouts name it apart from a plain
 * button.
 */
public class ActionButton extends ButtonActor {

    /**
     * This adds nothing to ButtonActor; only its type sets it apart.
     */
    public ActionButton(Drawable face, Label label, float width, float height) {
        super(face, label, width, height);
    }
}
