package app.handlers;

import app.actors.ProgressBar2;
import app.actors.SpineActor;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * Bound widgets; all fields start null.
 */
public final class ResultViewHolder {
   public Label titleLabel;
   public Group contentGroup;
   public ProgressBar2 rankButton;
   public SpineActor closeButton;
}
