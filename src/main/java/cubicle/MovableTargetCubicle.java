/*
 * A three-slot target shelf tied to the one element type given at construction. canAccept admits
 * that type, or a crystal ball, until three elements are held. insertElement records the element
 * here and turns off its touch handling. placeElement hides the element, updates the "n/3" label
 * and plays the fill animation for the new count on the fourth widget's skeleton. The constructor
 * loads the "movableTargetCubicle" layout before binding the widgets, and the bound widgets supply
 * the image, label and spine used later.
 */
package cubicle;

import app.actors.SpineActor;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementRef;
import cn.lorrolix.triple.entity.ElementType;
import cn.lorrolix.triple.entity.ItemData;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import ads.adapter.AdCallbackHolder;

import app.cat.GameContext;

import level.CubicleLayout;

import special.CrystalBallActor;

import app.core2.ActorNamer;
import app.core2.UiHelper;

import app.util.LayoutUtil;

public final class MovableTargetCubicle extends BoardItem {
    public final ElementType elementType;
    /**
     * Position number used only by refreshName; assigning it does not rename the actor until
     * refreshName is called.
     */
    public int index;

    /**
     * Must be set before isInBounds runs, which reads layout.root's height.
     */
    public CubicleLayout layout;
    public final AdCallbackHolder widgets = new AdCallbackHolder(2);

    public MovableTargetCubicle(ItemData pos, GameContext game, ElementType type) {
        super(pos, game);
        this.elementType = type;

        ActorNamer.loadLayout(this, "movableTargetCubicle");
        widgets.bindActors(this);
        ((Image) widgets.third).setDrawable(UiHelper.getDrawable(type.imageName));
        ((Label) widgets.first).setText("0/3");
    }

    /**
     * For example, index 4 gives the actor name "mtec_4".
     */
    public final void refreshName() { setName("mtec_" + index); }

    /**
     * The parameter shadows the index field: slot 0 is 80 wide, slot 1 is 150, and every other
     * slot is 115.
     */
    public final float getSlotWidth(int index) {
        if (index == 0) return 80.0F;
        if (index == 1) return 150.0F;
        return 115.0F;
    }

    @Override
    public final ElementRef createSlot(ElementActor element) {
        // The new reference points at the next free position, so with two elements held it gets
        // position 2.
        return new ElementRef(this, elements.size(), false);
    }

    public final boolean canAccept(ElementActor element) {
        // The full check comes first, so even a crystal ball is refused once three elements are
        // held.
        if (isFull()) return false;
        if (element.data.type == elementType) return true;
        if (element instanceof CrystalBallActor) return true;
        return false;
    }

    /**
     * Counts as inside only when the vertical centre lies in [0, layout height); a centre exactly
     * at the height is outside.
     */
    @Override
    public final boolean isInBounds() {
        // 中心点位于布局高度范围内
        return getY(Align.center) >= 0.0F && getY(Align.center) < layout.root.getHeight();
    }

    @Override
    public final boolean isFull() { return elements.size() == 3; }

    @Override
    public final void insertElement(ElementActor element, int index) {
        element.board = this;
        elements.add(index, element);
        onChildAdded(element);
        element.setTouchable(Touchable.disabled);
    }

    @Override
    public final void placeElement(ElementActor element) {
        element.setVisible(false);

        int slotIndex = elements.size();
        element.data.slot = 0;
        // data.count takes the list size at placement, so the element inserted third records 3.
        element.data.count = slotIndex;
        arrange(element);

        ((Label) widgets.first).setText(elements.size() + "/3");

        String eleSkin, collectAnim, idleAnim;
        int rawIndex = elements.size();
        // A size of 2 selects the "2" skin and animations, and 3 selects "3"; any other size, 1
        // included, falls back to the "1" set.
        if (rawIndex == 2) {
            eleSkin = "ele2"; collectAnim = "collect2"; idleAnim = "idle2";
        } else if (rawIndex == 3) {
            eleSkin = "ele3"; collectAnim = "collect3"; idleAnim = "idle3";
        } else {
            eleSkin = "ele1"; collectAnim = "collect1"; idleAnim = "idle1";
        }

        // A crystal ball placed here makes the controller apply this shelf's fixed type.
        if (element instanceof CrystalBallActor && elementType != null) {
            game.getControl().controller.applyElementType(elementType);
        }

        // The attachment always uses this shelf's type image, so a crystal ball is drawn as the
        // target type. The collect animation plays once, then the idle animation is queued to
        // loop.
        LayoutUtil.setAttachment(((SpineActor) widgets.fourth).skeleton, eleSkin, elementType.imageName);
        ((SpineActor) widgets.fourth).playAnimation(collectAnim, false);
        ((SpineActor) widgets.fourth).appendAnimation(idleAnim, true);
    }
}
