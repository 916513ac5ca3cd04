/*
 * Draws a full-size background with a fill image on top whose width setProgress sets; the fill
 * starts at width 0, so the bar looks empty until the first call.
 */
package app.actors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

/**
 * A bar whose fill covers the share progress / maxValue of its width.
 */
public class ProgressBar extends Group {

    public float maxValue = 1;
    private final Image fill;

    public ProgressBar(Drawable background, Drawable fill, float width, float height) {
        setSize(width, height);
        Image back = new Image(background);
        back.setSize(width, height);
        this.fill = new Image(fill);
        this.fill.setSize(0, height);
        addActor(back);
        addActor(this.fill);
    }

    public void setProgress(float progress) {
        // The fill width is the bar's width × progress / maxValue, with no clamping: on a 200-wide
        // bar with maxValue 4, progress 1 gives 50 and progress 6 gives 300.
        fill.setWidth(getWidth() * progress / maxValue);
    }
}
