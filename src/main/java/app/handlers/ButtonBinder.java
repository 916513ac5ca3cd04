/*
 * Keeps one ButtonActor found by name in a scene2d Group: kind 0 binds the "ok" actor, and any
 * other kind binds "buy".
 */
package app.handlers;

import app.actors.ButtonActor;

import com.badlogic.gdx.scenes.scene2d.Group;

public final class ButtonBinder {
   public final int kind;
   public ButtonActor actionButton;

   public ButtonBinder(int kind) {
      this.kind = kind;
   }

   public final void bindActors(Group group) {
      switch(this.kind) {
      case 0:
         // Group.findActor returns null when no descendant has that name, so actionButton stays
         // null in that case.
         this.actionButton = (ButtonActor)group.findActor("ok");
         break;
      default:
         this.actionButton = (ButtonActor)group.findActor("buy");
      }

   }
}
