package app.handlers;

import app.actors.ProgressBar2;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

public final class PanelViewHolder {
   /**
    * Bound widgets; both stay null until something assigns them.
    */
   public Label label;
   public ProgressBar2 button;
}
