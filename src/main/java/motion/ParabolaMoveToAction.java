package motion;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

/**
 * Throws the actor to a position along a parabola whose top lies disY above the straight path.
 */
public class ParabolaMoveToAction extends TemporalAction {

    public float disY;
    private float startX, startY, endX, endY;

    public void setPosition(float x, float y) {
        endX = x;
        endY = y;
    }

    @Override
    protected void begin() {
        startX = target.getX();
        startY = target.getY();
    }

    @Override
    protected void update(float percent) {
        // 4*disY*p*(1-p) is 0 at both ends and disY at p = 0.5. From (0,0) to (800,100) with disY
        // 200, the midpoint is (400, 50 + 200 = 250).
        target.setPosition(startX + (endX - startX) * percent,
                startY + (endY - startY) * percent + 4 * disY * percent * (1 - percent));
    }
}
