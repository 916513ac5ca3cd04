package views;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** A view's skeleton. */
public final class SpineHolder {
    /**
     * Stays null until a view assigns it.
     */
    public Actor spine;
}
