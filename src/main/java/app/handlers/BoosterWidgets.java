package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.actors.ActionButton;
import app.actors.ButtonActor;

/**
 * Kind 0: a booster of the level's booster panel (template "boosterItem", bindWidgets).
 * Kind 1: the free-coin line of the shop page and of the coin dialog (template "freeCoinLine").
 */
public final class BoosterWidgets {
   /**
    * Chooses which binder fits; neither binder checks it.
    */
   public final int kind;
   /** Shown while the free coin can be taken. */
   public Image readyIcon;
   /** Takes the free coin once the cooldown is over, no ad. */
   public ButtonActor watchAdButton;
   /** During the cooldown: watch an ad to take the coin at once. */
   public ActionButton adReadyButton;
   /** During the cooldown, when no ad is ready. */
   public ActionButton adNotReadyButton;
   public Label cooldownLabel;
   /** Free coins left today. */
   public Label countLabel;
   public Group contentGroup;
   /** Where the coin flies from. */
   public Image coinIcon;

   /**
    * Booster fields, set only by bindWidgets. They are typed as Actor, so callers cast them.
    */
   public Actor iconButton, unlockedGroup, lockedButton, newImage, buyButton, countGroup;

   public BoosterWidgets(int kind) {
      this.kind = kind;
   }

   /**
    * For kind 0: fills the booster fields and countLabel; the free-coin fields stay null.
    */
   public final void bindWidgets(Group group) {
      iconButton = group.findActor("iconButton");
      unlockedGroup = group.findActor("unlockedGroup");
      lockedButton = group.findActor("lockedButton");
      newImage = group.findActor("newImage");
      // countLabel belongs to both kinds; here it holds the booster count.
      countLabel = group.findActor("countLabel");
      buyButton = group.findActor("buyButton");
      countGroup = group.findActor("countGroup");
   }

   /**
    * For kind 1: fills the free-coin fields and countLabel; the booster fields stay null.
    */
   public final void bindActors(Group group) {
      readyIcon = group.findActor("readyIcon");
      watchAdButton = group.findActor("watchAdButton");
      adReadyButton = group.findActor("adReadyButton");
      adNotReadyButton = group.findActor("adNotReadyButton");
      cooldownLabel = group.findActor("cooldownLabel");
      countLabel = group.findActor("countLabel");
      contentGroup = group.findActor("contentGroup");
      coinIcon = group.findActor("coinIcon");
   }
}
