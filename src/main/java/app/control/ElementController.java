package app.control;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

import app.cat.GameContext;
import app.cat.LevelModel;
import cn.lorrolix.triple.entity.ElementActor;
import cubicle.BoardItem;
import game.scene.GameWorld;

/**
 * Decides a move: a dropped goods item goes onto the shelf under it if that shelf takes it, else it
 * slides back; three of a kind in a shelf's front row vanish (a combo flies a star), the goods
 * behind come forward, and an empty board wins.
 */
public class ElementController {
    public final GameContext context;
    public final GameWorld view;
    public final LevelModel model;

    public ElementController(GameContext context, GameWorld view) {
        this.context = context;
        this.view = view;
        this.model = context.getLevelState();
    }

    /** Nothing follows the dragged item on a normal board. */
    public void onDrag(ElementActor e) {
    }

    public boolean drop(ElementActor e) {
        Vector2 center = e.localToStageCoordinates(new Vector2(e.getWidth() / 2, e.getHeight() / 2));
        for (BoardItem b : view.cubicles) {
            Vector2 p = b.stageToLocalCoordinates(center.cpy());
            if (p.x >= 0 && p.x < b.getWidth() && p.y >= 0 && p.y < b.getHeight() && b.canAccept(e)) {
                b.placeElement(e);
                match(b);
                return true;
            }
        }
        e.returnToBoard();
        return false;
    }

    /** Removes the shelf's front row if it is three of one kind; true when it did. */
    public boolean match(BoardItem b) {
        List<ElementActor> front = new ArrayList<>();
        for (int slot = 0; slot < BoardItem.SLOTS; slot++) {
            ElementActor e = b.getFront(slot);
            if (e == null || !e.data.type.isBasic() || e.data.type != front.stream().findFirst().orElse(e).data.type) return false;
            front.add(e);
        }
        for (ElementActor e : front) e.playRemoveEffect();
        b.refresh();
        context.onCombo();
        if (model.comboCount > 0) context.flyStar(b.localToStageCoordinates(new Vector2(b.getWidth() / 2, b.getHeight() / 2)));
        if (view.cubicles.stream().allMatch(c -> c.elements.isEmpty())) context.onWin();
        return true;
    }
}
