/*
 * Binds six named actors from a Group into typed fields, using one of two name sets chosen by
 * kind. Kind 0 reads the music and sound options panel; any other kind reads a count-and-rank
 * layout into the same fields.
 */
package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Widget;

public final class OptionsPanelBinder {
   public final int kind;
   public Widget switchSoundWidget;
   public Group musicGroup;
   public Group quitGroup;
   public Actor retryActor;
   public Actor soundActor;
   public Image switchMusicImage;

   public OptionsPanelBinder(int kind) {
      this.kind = kind;
   }

   public final void bindActors(Group group) {
      switch(this.kind) {
      case 0:
         this.musicGroup = (Group)group.findActor("music");
         this.quitGroup = (Group)group.findActor("quit");
         this.retryActor = (Group)group.findActor("retry");
         this.soundActor = (Group)group.findActor("sound");
         this.switchMusicImage = (Image)group.findActor("switchMusic");
         this.switchSoundWidget = (Image)group.findActor("switchSound");
         return;
      default:
         // The fields take other meanings here: retryActor and soundActor hold Labels,
         // switchSoundWidget holds the "titleLabel" Label, and switchMusicImage holds the "rank"
         // Image.
         this.retryActor = (Label)group.findActor("allNumLabel");
         this.soundActor = (Label)group.findActor("numLabel");
         this.musicGroup = (Group)group.findActor("contentGroup");
         this.quitGroup = (Group)group.findActor("topGroup");
         this.switchMusicImage = (Image)group.findActor("rank");
         this.switchSoundWidget = (Label)group.findActor("titleLabel");
      }
   }
}
