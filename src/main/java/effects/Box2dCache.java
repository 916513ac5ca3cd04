package effects;

import java.util.ArrayList;

/**
 * The physics bodies of the running effects, dropped when the game starts again or ends.
 */
public final class Box2dCache {

    /**
     * Not created here: instance stays null until something assigns it.
     */
    public static Box2dCache instance;
    public final ArrayList<Object> bodies = new ArrayList<>();
}
