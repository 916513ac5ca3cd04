package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

/**
 * Bound widgets; all fields start null.
 */
public final class GroupHolder2 {
   public ImageButton closeButton;
   public Group contentGroup;
   public Group tabGroup;
   public Group bottomGroup;
   public Group topGroup;
}
