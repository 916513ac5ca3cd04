package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Kind 0: the bubble toast's nine-patch background, icon and text, bound by bind. Kind 1: a reward
 * item's icon and amount (template "rewardItem"), bound by bindActors.
 */
public final class IconLabelWidgets {
   public final int kind;
   public Image background;
   public Image icon;
   public Label label;
   public Image iconImage;
   public Label amountLabel;

   public IconLabelWidgets(int kind) {
      this.kind = kind;
   }

   /**
    * Kind 0 uses this. findActor searches the whole tree under group and returns null for a name
    * it lacks, so a missing "bg", "icon" or "label" leaves that field null.
    */
   public final void bind(Group group) {
      background = group.findActor("bg");
      icon = group.findActor("icon");
      label = group.findActor("label");
   }

   /**
    * Kind 1 uses this, and it fills only iconImage and amountLabel.
    */
   public final void bindActors(Group group) {
      iconImage = group.findActor("icon");
      amountLabel = group.findActor("amountLabel");
   }
}
