/*
 * Public references to a popup's background and icon images, four groups, title label, buy and
 * close buttons, and the ActionButton in listView; nothing here assigns them.
 */
package app.handlers;

import app.actors.ActionButton;
import app.actors.ButtonActor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class PopupViews {
   public Image bgImage;
   public Group topGroup;
   public ButtonActor buyButton;
   public Group bottomGroup;
   public Label titleLabel;
   public Group contentGroup;
   public ActionButton listView;
   public Group footerGroup;
   public Image iconImage;
   public ImageButton closeButton;
}
