package game;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** A countdown over a goods item, such as a time bomb's (obstacles come with their level modes). */
public final class BlockerOverlay extends Actor {
    public int remaining;
}
