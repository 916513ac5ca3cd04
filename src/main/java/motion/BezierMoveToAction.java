package motion;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Moves the actor to (endX, endY) along a quadratic Bezier curve. The control point lies ratio of
 * the way across; with up it sits at the end's height, so the actor rises first, otherwise at the
 * start's height.
 */
public class BezierMoveToAction extends TemporalAction {

    public float endX, endY, ratio = 0.5f;
    public boolean up;
    protected float startX, startY;

    @Override
    protected void begin() {
        // The start is captured when the action begins, not when it is built, so pooled or delayed
        // actions curve from the actor's current spot.
        startX = target.getX();
        startY = target.getY();
    }

    @Override
    protected void update(float percent) {
        float controlX = startX + (endX - startX) * ratio;
        float controlY = up ? endY : startY;
        float rest = 1 - percent;
        // Quadratic Bezier. Start (0,0), end (100,100), ratio 0.5 and up give control (50,100); at
        // percent 0.5 the actor is at (50,75).
        target.setPosition(rest * rest * startX + 2 * rest * percent * controlX + percent * percent * endX,
                rest * rest * startY + 2 * rest * percent * controlY + percent * percent * endY);
    }

    @Override
    public void reset() {
        // Restores ratio and up for reuse; endX and endY are left as they were.
        super.reset();
        ratio = 0.5f;
        up = false;
    }
}
