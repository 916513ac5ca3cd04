package d5;

import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.badlogic.gdx.utils.Align;

import java.util.List;

/** Moves the actor's centre along a Catmull-Rom curve through the points (ends given twice); rotate turns it along the way, plus angle. */
public class FlyAction extends TemporalAction {
    public List<Vector2> points;
    public boolean rotate;
    public float angle;
    private CatmullRomSpline<Vector2> path;
    private final Vector2 at = new Vector2();

    @Override
    protected void begin() {
        // Built in begin, so points set after construction are used. The curve is not continuous
        // and runs from the second point to the next-to-last, hence the doubled ends.
        path = new CatmullRomSpline<>(points.toArray(new Vector2[0]), false);
    }

    @Override
    protected void update(float percent) {
        actor.setPosition(path.valueAt(at, percent).x, at.y, Align.center);
        // derivativeAt overwrites at, so the position must be set first. angle is added in
        // degrees.
        if (rotate) actor.setRotation(path.derivativeAt(at, percent).angleDeg() + angle);
    }
}
