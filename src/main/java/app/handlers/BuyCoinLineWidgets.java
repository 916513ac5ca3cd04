package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import app.actors.ButtonActor;

/**
 * Kind 0: a coin-pack line of the shop page and of the coin dialog (template "buyCoinLine"), bound
 * by bindActors. Kind 1: the redeem-code dialog, bound by bind.
 */
public final class BuyCoinLineWidgets {
   /**
    * Picks the binder; neither binder checks it.
    */
   public final int kind;
   /** The pack's coins, where the bought coins fly from. */
   public Image coinIcon;
   public Label coinCountLabel;
   /** The price; tapping it buys. */
   public Label priceLabel;
   /**
    * Null when the line's template has no actor named "badge".
    */
   public Actor badge;
   public Label badgeLabel;
   /** Taps open the code prompt. */
   public Group inputArea;
   /** The code entered. */
   public Label codeLabel;
   public ButtonActor confirmButton;
   public Group successGroup;
   public Group inputGroup;
   public Label messageLabel;

   public BuyCoinLineWidgets(int kind) {
      this.kind = kind;
   }

   /**
    * For kind 0. The template's "countLabel" becomes coinCountLabel, and the redeem-code fields
    * stay null.
    */
   public final void bindActors(Group group) {
      coinIcon = group.findActor("coinIcon");
      coinCountLabel = group.findActor("countLabel");
      priceLabel = group.findActor("priceLabel");
      badge = group.findActor("badge");
      badgeLabel = group.findActor("badgeLabel");
   }

   /**
    * For kind 1. The actor named "confirm" becomes confirmButton, and the coin-pack fields stay
    * null.
    */
   public final void bind(Group group) {
      inputArea = group.findActor("inputArea");
      codeLabel = group.findActor("codeLabel");
      confirmButton = group.findActor("confirm");
      successGroup = group.findActor("successGroup");
      inputGroup = group.findActor("inputGroup");
      messageLabel = group.findActor("messageLabel");
   }
}
