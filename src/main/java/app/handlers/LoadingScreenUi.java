/*
 * Finds the loading Label and the ProgressBar by name in a Group. Both fields are null before bind
 * runs, and a name absent from the group also leaves its field null.
 */
package app.handlers;

import app.actors.ProgressBar;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class LoadingScreenUi {
   public Label loadingLabel;
   public ProgressBar progressBar;

   public final void bind(Group group) {
      loadingLabel = group.findActor("loadingLabel");
      progressBar = group.findActor("progressBar");
   }
}
