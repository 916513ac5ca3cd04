package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Widgets of the level list screen, bound by the screen itself.
 */
public final class LevelScreenUi {
   /**
    * All three stay null until the screen assigns them.
    */
   public Label title;
   public Group contentGroup;
   public ImageButton back;
}
