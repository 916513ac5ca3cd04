package anim;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** Two spine actors played together (ColumnItem's pair). */
public final class SpinePair {
    /**
     * Both start null; whoever builds the pair sets them.
     */
    public Actor first, second;
}
