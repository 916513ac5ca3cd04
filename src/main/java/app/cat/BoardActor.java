package app.cat;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** An actor on the board that can be marked (RemoveAndMarkRunnable). */
public class BoardActor extends Actor {
    /**
     * It is false until something marks it; nothing here clears it.
     */
    public boolean marked;
}
