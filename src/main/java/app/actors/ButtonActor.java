/*
 * Stacks a face image under a label in one group and shrinks the whole group about its centre
 * while a pointer is down. Both children get the button's size, so the label the caller passes in
 * is resized and recentred in place.
 */
package app.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.utils.Align;

/**
 * A button: a face image with a centred label, which shrinks a little while pressed.
 */
public class ButtonActor extends Group {

    public final Image face;
    public final Label label;

    public ButtonActor(Drawable face, Label label, float width, float height) {
        this.face = new Image(face);
        this.label = label;
        setSize(width, height);
        // With the origin at the centre, the press scale shrinks the button toward its middle
        // rather than toward its bottom-left corner.
        setOrigin(Align.center);
        this.face.setSize(width, height);
        label.setSize(width, height);
        label.setAlignment(Align.center);
        // Hits fall through the label to the face image beneath it, so a tap on the text still
        // counts as a press.
        label.setTouchable(Touchable.disabled);
        addActor(this.face);
        addActor(label);
        addListener(new ClickListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The button shrinks to 95% on press and touchUp sets it back to 1. The super
                // calls keep ClickListener's own pressed and click tracking working.
                setScale(0.95f);
                return super.touchDown(event, x, y, pointer, button);
            }

            @Override
            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                setScale(1);
                super.touchUp(event, x, y, pointer, button);
            }
        });
    }

    public void setText(String text) {
        label.setText(text);
    }
}
