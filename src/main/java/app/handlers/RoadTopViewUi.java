package app.handlers;

import com.badlogic.gdx.scenes.scene2d.Group;

/** The road header's widgets (app.scene.RoadTopScreen). */
public final class RoadTopViewUi {
    /**
     * Starts null; this class never assigns it.
     */
    public Group phaseProgressGroup;
}
