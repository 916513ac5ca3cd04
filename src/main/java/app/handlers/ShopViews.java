/*
 * Public references for a shop view: an icon Image, four Labels, a close ImageButton and three
 * layout Groups; no method here assigns them.
 */
package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class ShopViews {
   public Image iconImage;
   public Label titleLabel;
   public Label descLabel;
   public Label priceLabel;
   public ImageButton closeButton;
   public Group leftGroup;
   public Group bottomGroup;
   public Group rightGroup;
   public Label countLabel;
}
