package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.actors.ButtonActor;

/**
 * Kind 0: the beginner-pack line of the shop page and of the coin dialog (template
 * "beginnerPackLine").
 */
public final class BeginnerPackLineWidgets {
   /**
    * Says which template the fields come from.
    */
   public final int kind;
   public Label countLabel;
   public ButtonActor buyButton;
   /** The pack's coins, where the bought coins fly from. */
   public Image buyImage;

   public BeginnerPackLineWidgets(int kind) {
      this.kind = kind;
   }

   /**
    * Call after the template is loaded. A name not found leaves its field null.
    */
   public final void bindActors(Group group) {
      countLabel = group.findActor("countLabel");
      buyButton = group.findActor("buy");
      buyImage = group.findActor("buyImage");
   }
}
