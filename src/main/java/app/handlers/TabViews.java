package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Three bound groups; all fields start null.
 */
public final class TabViews {
   public Group leftGroup;
   public Group rightGroup;
   public Group centerGroup;
}
