package f3;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.actors.SpineActor;

/** A bomb flying to goods (spine game/bomb: "fly", its event "explode"). */
public final class BombEffect extends Group {
    public final SpineActor spine = new SpineActor("game/bomb");

    public BombEffect(float scale) {
        // Not touchable, so the flying bomb never takes taps meant for the goods under it.
        setTouchable(Touchable.disabled);
        spine.setScale(scale);
        addActor(spine);
    }
}
