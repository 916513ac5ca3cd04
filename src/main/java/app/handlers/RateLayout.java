/*
 * Binds the rate dialog's two buttons by actor name.
 */
package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/** The rate dialog's buttons, "rate" and "close". */
public final class RateLayout {
    public final int kind;
    public Actor rateButton, closeButton;

    public RateLayout(int kind) {
        this.kind = kind;
    }

    /**
     * Either field is null when the group has no actor of that name; kind does not change which
     * names are looked up.
     */
    public void bindActors(Group group) {
        rateButton = group.findActor("rate");
        closeButton = group.findActor("close");
    }
}
