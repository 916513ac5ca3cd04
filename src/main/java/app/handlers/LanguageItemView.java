package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Widgets of a language entry (kind 0): flag, name and check mark; or of a message panel (kind 1):
 * its nine-patch background, icon and text.
 */
public final class LanguageItemView {
   public final int kind;
   public Image background;
   public Image icon;
   public Label label;
   public Image iconImage;
   public Label nameLabel;
   public Image checkMark;

   public LanguageItemView(int kind) {
      this.kind = kind;
   }

   public final void bindActors(Group group) {
      // Kind 0 binds the language entry's actors; any other kind binds the message panel's. A cast
      // throws ClassCastException if the actor with that name has another type.
      if (kind == 0) {
         iconImage = (Image) group.findActor("icon");
         nameLabel = (Label) group.findActor("nameLabel");
         checkMark = (Image) group.findActor("checkMark");
         return;
      }
      background = (Image) group.findActor("bg");
      icon = (Image) group.findActor("icon");
      label = (Label) group.findActor("label");
   }
}
