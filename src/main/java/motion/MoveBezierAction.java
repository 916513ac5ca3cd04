package motion;

/**
 * Moves the actor by (amountX, amountY) along the curve of BezierMoveToAction.
 */
public class MoveBezierAction extends BezierMoveToAction {

    public float amountX, amountY;

    @Override
    protected void begin() {
        super.begin();
        // The end is fixed at begin, so the amount applies from wherever the actor then stands.
        endX = startX + amountX;
        endY = startY + amountY;
    }
}
