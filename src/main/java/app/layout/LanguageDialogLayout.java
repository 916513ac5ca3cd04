/*
 * Binds the language picker's content group as a plain Actor, which is null when the group has no
 * actor named contentGroup.
 */
package app.layout;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * Widgets of the language picker (kind 3).
 */
public final class LanguageDialogLayout {
   public final int kind;
   public Actor contentGroup;

   public LanguageDialogLayout(int kind) {
      this.kind = kind;
   }

   public final void bindActors(Group group) {
      contentGroup = group.findActor("contentGroup");
   }
}
