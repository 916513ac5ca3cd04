/*
 * Shows a stack of goods one at a time inside the imageView group. The constructor re-inserts its
 * existing elements through insertElement, which parents them into that group. updateCount writes
 * the size to the label, shows only the last element and hides the rest. Removing an element calls
 * advanceQueue, which turns input off, fades the window, plays "change" and, when that finishes,
 * rearranges the first element, fades back in, refreshes the count and turns input on again.
 */
package cubicle;

import app.actors.SpineActor;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ItemData;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import java.util.ArrayList;
import java.util.List;

import app.cat.GameContext;
import app.core2.ActorNamer;

import app.handlers.ViewBinder;

public class VendingCubicle extends BoardItem {

    public final ViewBinder view = new ViewBinder(3);

    public VendingCubicle(ItemData pos, GameContext game) {
        super(pos, game);
        ActorNamer.loadLayout(this, "vendingCubicle");
        view.bindActors(this);
        // The stock (its goods) goes into the window; the front one shows first.
        List<ElementActor> stock = new ArrayList<>(elements);
        // The list is cleared first because insertElement appends; without it, each element would
        // appear twice.
        elements.clear();
        for (ElementActor e : stock) insertElement(e, elements.size());
        refresh();
    }

    /**
     * At most one element is ever reported as visible, whatever the stock size.
     */
    public final int getVisibleCount() { return elements.size() > 0 ? 1 : 0; }

    public final int getPriority() { return 0; }

    public final float getSlotWidth(int index) {
        return 115.0F;
    }

    /**
     * A click sends the element back to the board and returns false.
     */
    @Override
    public final boolean handleClick(ElementActor element) { element.returnToBoard(); return false; }

    /**
     * The exact opposite of isBlocked.
     */
    public final boolean hasRoom() { return !isBlocked(); }

    @Override
    public final void onElementRemoved(ElementActor element) {
        elements.remove(element);
        // The queue advances after the removal, so the size check in advanceQueue sees the reduced
        // count.
        advanceQueue();
    }

    @Override
    public final void updateCount() {
        ((Label) view.descLabel).setText(elements.size());
        if (elements.size() > 0) {
            for (int i = 0; i < elements.size(); i++) {
                ElementActor ele = elements.get(i);
                // With three elements, indexes 0 and 1 are hidden and index 2 is restored.
                if (i == elements.size() - 1) {
                    ele.restore();
                } else {
                    ele.hide();
                }
            }
        }
    }

    public final void advanceQueue() {
        // With fewer than two elements left, nothing changes and input stays enabled.
        if (elements.size() < 2) return;

        game.getLevelState().inputEnabled = false;
        ((Group) view.imageView).addAction(Actions.alpha(0.0F, 0.1F));
        ((SpineActor) view.confirmButton).playAnimation("change", new Runnable() {
            @Override
            public void run() {
                // Only the front element of the list is taken out and passed to arrange, and this
                // happens after the "change" animation completes.
                arrange(elements.remove(0));
                ((Group) view.imageView).addAction(Actions.alpha(1.0F, 0.1F));
                updateCount();
                game.getLevelState().inputEnabled = true;
            }
        });
    }

    public final void explode() {
        ((SpineActor) view.confirmButton).playAnimation("explode", new Runnable() {
            @Override
            public void run() {
                // The actor leaves its parent only after the explode animation's callback runs.
                remove();
            }
        });
        ((SpineActor) view.closeButton).playAnimation("explode", false);
    }

    @Override
    public final void insertElement(ElementActor element, int index) {
        element.board = this;
        elements.add(index, element);
        // Centres the element horizontally at the group's bottom: a group 200 wide and an element
        // 100 wide give x = 50.
        element.setPosition(((Group) view.imageView).getWidth() / 2.0F - element.getWidth() / 2.0F, 0.0F);
        ((Group) view.imageView).addActor(element);
        onChildAdded(element);
    }

    public final void attachElement(ElementActor element) {
        Vector2 tmp = new Vector2();
        // The element's origin is mapped to stage coordinates, then into the group's local space.
        // This way, the element keeps its screen position when it is re-parented.
        Vector2 stagePos = element.localToStageCoordinates(tmp);
        Vector2 modelPos = ((Group) view.imageView).stageToLocalCoordinates(stagePos);
        element.setPosition(modelPos.x, modelPos.y);
        ((Group) view.imageView).addActor(element);
    }
}
