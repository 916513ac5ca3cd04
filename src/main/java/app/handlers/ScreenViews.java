/*
 * Public references to one screen's actors: three Images, eight Labels, six Groups and two
 * ButtonActor fields for start and quit. The class has no methods, so every field stays null until
 * other code assigns it.
 */
package app.handlers;

import app.actors.ButtonActor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class ScreenViews {
   public Image bgImage;
   public Label titleLabel;
   public Label subtitleLabel;
   public Group topGroup;
   public Group contentGroup;
   public Image lineImage;
   public Label hintLabel;
   public Group tabGroup;
   public Group listGroup;
   public Group footerGroup;
   public Label descLabel;
   public ButtonActor startButton;
   public Label scoreLabel;
   public Group bottomGroup;
   public Image iconImage;
   public ButtonActor quitButton;
   public Label priceLabel;
   public Label countLabel;
   public Label valueLabel;
}
