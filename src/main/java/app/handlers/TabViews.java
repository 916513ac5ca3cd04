package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Three bound groups; all fields start null.
 */
public final class TabViews {
   public Group leftGroup;
   public Group rightGroup;
   public Group centerGroup;

   /** The header is centerGroup, the boosters leftGroup, the board rightGroup. */
   public void bind(Group root) {
      centerGroup = root.findActor("topGroup");
      leftGroup = root.findActor("bottomGroup");
      rightGroup = root.findActor("centerGroup");
   }
}
