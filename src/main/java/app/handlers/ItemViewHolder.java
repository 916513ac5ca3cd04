/*
 * Public holder for an item row's icon Image, title Label and action ButtonActor; nothing here
 * assigns them.
 */
package app.handlers;

import app.actors.ButtonActor;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class ItemViewHolder {
   public Image iconImage;
   public Label titleLabel;
   public ButtonActor actionButton;
}
