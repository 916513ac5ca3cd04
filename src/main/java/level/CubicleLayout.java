package level;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * The band the movable targets travel in: they move down through root and come back in at its top;
 * one target height below the band they are out of bounds.
 */
public final class CubicleLayout {
    public static final float SPEED = 40;
    public final Table root = new Table();

    public CubicleLayout() {
        // Clipping keeps targets from drawing outside the band while they wrap from bottom to top.
        root.setClip(true);
    }

    public void move(float delta) {
        for (Actor target : root.getChildren()) {
            target.moveBy(0, -SPEED * delta);
            // A target wraps only once it is fully below the band. It then moves up by band height
            // plus its own height: with band 400 and target 50, y -51 becomes 399, just under the
            // clipped top.
            if (target.getY() < -target.getHeight()) target.moveBy(0, root.getHeight() + target.getHeight());
        }
    }
}
