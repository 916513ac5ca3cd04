/*
 * Turns board touches into one drag at a time. touchDown claims an ElementActor for the first
 * pointer, touchDragged moves it by the pointer's motion, and touchUp releases it and lets it
 * handle the drop; selected is the only state linking the three calls.
 */
package app.input;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

import app.cat.GameContext;
import cn.lorrolix.triple.entity.ElementActor;

/** The board's touches, while the level takes input: a touched goods item is picked up, dragged and dropped. */
public final class InputHandler extends InputListener {
    public final GameContext context;
    private ElementActor selected;
    private final Vector2 last = new Vector2();

    public InputHandler(GameContext context) {
        this.context = context;
    }

    @Override
    public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Returning false here means the listener gets no drag or up events for this touch.
        if (pointer != 0 || selected != null || !context.getLevelState().inputEnabled || !(event.getTarget() instanceof ElementActor)) return false;
        ElementActor e = (ElementActor) event.getTarget();
        // The element decides through onTap whether it may be picked up.
        if (!e.onTap()) return false;
        selected = e;
        last.set(event.getStageX(), event.getStageY());
        return true;
    }

    @Override
    public void touchDragged(InputEvent event, float x, float y, int pointer) {
        // Both points are mapped into the parent's space so the delta is in the element's own
        // units: with a parent scaled 2x, a 20-pixel stage move becomes 10.
        Vector2 from = selected.getParent().stageToLocalCoordinates(last.cpy());
        Vector2 to = selected.getParent().stageToLocalCoordinates(new Vector2(event.getStageX(), event.getStageY()));
        last.set(event.getStageX(), event.getStageY());
        selected.dragBy(to.x - from.x, to.y - from.y);
    }

    @Override
    public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        ElementActor e = selected;
        // selected is cleared before handleDrop runs, so the next touchDown can claim a new
        // element.
        selected = null;
        e.handleDrop();
    }
}
