/*
 * Public references to the main screen's settings button and four layout groups, with no binding
 * logic of its own.
 */
package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;

public final class MainScreenUi {
   public ImageButton settingButton;
   public Group bottomGroup;
   public Group topGroup;
   public Group pageGroup;
   public Group bottomContentGroup;
}
