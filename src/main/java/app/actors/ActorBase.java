package app.actors;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * A group that a layout file is loaded into.
 */
public class ActorBase extends Group {
}
