/*
 * Finds the loading label, content group, progress bar and spine actor by name in a Group when
 * bind is called; a name absent from the group leaves its field null.
 */
package app.handlers;

import app.actors.ProgressBar;
import app.actors.SpineActor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class PhaseLoadingScreenUi {
   public Label loadingLabel;
   public Group contentGroup;
   public ProgressBar progressBar;
   public SpineActor spine;

   public final void bind(Group group) {
      loadingLabel = group.findActor("loadingLabel");
      contentGroup = group.findActor("contentGroup");
      progressBar = group.findActor("progressBar");
      spine = group.findActor("spine");
   }
}
