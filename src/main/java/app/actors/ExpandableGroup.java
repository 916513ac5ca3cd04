package app.actors;

import com.badlogic.gdx.scenes.scene2d.Group;

/** A plain group that holds the PK strip and the PK board. */
public class ExpandableGroup extends Group {
}
