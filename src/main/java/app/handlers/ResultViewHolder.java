package app.handlers;

import app.actors.ProgressBar;
import app.actors.SpineActor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Bound widgets; all fields start null.
 */
public final class ResultViewHolder {
   public Label titleLabel;
   public Group contentGroup;
   public ProgressBar rankButton;
   public SpineActor closeButton;

   public final void bind(Group group) {
      titleLabel = group.findActor("loadingLabel");
      contentGroup = group.findActor("contentGroup");
      rankButton = group.findActor("progressBar");
      closeButton = group.findActor("spine");
   }
}
