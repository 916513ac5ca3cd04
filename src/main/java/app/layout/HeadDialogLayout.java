/*
 * Binds the head picker's OK button, selection frame and content group by actor name from a loaded
 * layout.
 */
package app.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Widgets of the head picker (kind 1).
 */
public final class HeadDialogLayout {
   public final int kind;
   public Actor okButton;
   public Actor selectionFrame;
   public Actor contentGroup;

   public HeadDialogLayout(int kind) {
      this.kind = kind;
   }

   /**
    * All three are plain Actors; a missing name leaves its field null, and kind does not change
    * the names looked up.
    */
   public final void bindActors(Group group) {
      okButton = group.findActor("ok");
      selectionFrame = group.findActor("selectionFrame");
      contentGroup = group.findActor("contentGroup");
   }
}
