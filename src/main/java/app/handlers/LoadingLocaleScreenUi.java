package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Group;

import app.actors.ProgressBar;

/**
 * Widgets of the screen shown while another language loads.
 */
public final class LoadingLocaleScreenUi {
   public ProgressBar progressBar;

   public final void bind(Group root) {
      // Searches the whole tree under root; stays null if nothing is named "progressBar".
      progressBar = root.findActor("progressBar");
   }
}
