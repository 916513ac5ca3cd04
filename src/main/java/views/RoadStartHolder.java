package views;

import com.badlogic.gdx.scenes.scene2d.Actor;

/** The road start counter's widgets: the count of shelves waiting, and its skeleton. */
public final class RoadStartHolder {
    /**
     * All three stay null until a view assigns them.
     */
    public Actor numLabel, numGroup, spine;
}
