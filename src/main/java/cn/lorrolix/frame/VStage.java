/*
 * A stage that drops touch-downs landing in one rectangle given in stage coordinates, while every
 * other touch goes through unchanged.
 */
package cn.lorrolix.frame;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * A stage that ignores touches inside one area of it, the banner band.
 */
public class VStage extends Stage {

    private Rectangle nonResponsiveArea;
    /**
     * Reused for each conversion, so touches allocate nothing.
     */
    private final Vector2 point = new Vector2();

    public VStage(Viewport viewport, Batch batch) {
        super(viewport, batch);
    }

    public void setNonResponsiveArea(Rectangle area) {
        nonResponsiveArea = area;
    }

    @Override
    public boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Returning false reports the touch as unhandled; with no area set, every touch passes.
        if (nonResponsiveArea != null && nonResponsiveArea.contains(screenToStageCoordinates(point.set(screenX, screenY)))) return false;
        return super.touchDown(screenX, screenY, pointer, button);
    }
}
