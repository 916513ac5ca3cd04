package app.handlers;

import app.actors.ProgressBar;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class PanelViewHolder {
   /**
    * Bound widgets; both stay null until something assigns them.
    */
   public Label label;
   public ProgressBar button;

   public final void bind(Group group) {
      label = group.findActor("loadingLabel");
      button = group.findActor("progressBar");
   }
}
