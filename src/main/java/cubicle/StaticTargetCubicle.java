/*
 * A three-slot target shelf whose type starts unset and is fixed by what it receives. The first
 * ordinary element placed sets elementType. A crystal ball instead picks at random among basic
 * types that have at least three elements across the board's cubicles. While untyped, canAccept
 * admits a type only if that type's element count needs more targets than the static targets
 * already bound to it. StaticTargetResetTask later blanks the skins and clears busy and
 * elementType so the shelf can take a new type.
 */
package cubicle;

import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementRef;
import cn.lorrolix.triple.entity.ElementType;
import cn.lorrolix.triple.entity.ItemData;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Touchable;

import app.cat.GameContext;
import app.control.ElementController;

import screens.CubicleRegistry;
import special.CrystalBallActor;

import app.core2.ActorNamer;

import app.util.LayoutUtil;

import app.handlers.SpineBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StaticTargetCubicle extends BoardItem {
    /**
     * Null means untyped. placeElement sets it, and StaticTargetResetTask clears it.
     */
    public ElementType elementType;

    public int index;

    /**
     * Bound to this actor's spine only after the layout is loaded in the constructor.
     */
    public final SpineBinder slots = new SpineBinder(1);

    public StaticTargetCubicle(ItemData pos, GameContext game) {
        super(pos, game);
        ActorNamer.loadLayout(this, "staticTargetCubicle");
        slots.bindSpine(this);
    }

    /** Untyped: a type is taken only while the goods of that type on the board need another target. */
    @Override
    public final boolean isBlocked() {
        return elementType == null;
    }

    /**
     * For example, index 2 gives "stec_2".
     */
    public final void refreshName() { setName("stec_" + index); }

    public final float getSlotWidth(int index) {
        if (index == 0) return 80.0F;
        if (index == 1) return 150.0F;
        return 115.0F;
    }

    @Override
    public final ElementRef createSlot(ElementActor element) {
        // Points at the next free position, which is the current list size.
        return new ElementRef(this, elements.size(), false);
    }

    @Override
    public final boolean isFull() { return elements.size() == 3; }

    public final boolean canAccept(ElementActor element) {
        // A busy shelf refuses everything, crystal balls included.
        if (busy) return false;
        // Apart from the busy case, a crystal ball passes without a type or room check.
        if (element.data.type == ElementType.eleCrystalBall) return true;
        if (isBlocked()) {
            ElementController ctrl = game.getControl().controller;
            ElementType type = element.data.type;
            int count = 0;
            // Counts elements of the candidate type across every cubicle in the controller's view,
            // this one included.
            for (BoardItem board : ctrl.view.cubicles) {
                for (ElementActor ele : board.elements) {
                    if (ele.data.type == type) count++;
                }
            }
            // This equals the count divided by three, rounded up: 4 gives 3/3+1 = 2, and 3 gives
            // 1. A count of 0 also gives 1, because Java integer division truncates -1/3 to 0.
            int neededTargets = (count - 1) / 3 + 1;
            int currentCount = 0;
            CubicleRegistry reg = game.getControl().registry;
            // Counts static targets already bound to this type, while skipping untyped ones.
            for (StaticTargetCubicle target : reg.staticTargets) {
                if (target.elementType != null && type == target.elementType) {
                    currentCount++;
                }
            }
            // With 4 elements and one target already of that type, 2 > 1, so this shelf may take
            // the type; with 3 elements it may not.
            return neededTargets > currentCount;
        }
        // Once typed, the shelf needs free room and an exact type match.
        return !isFull() && (elementType != null && elementType == element.data.type);
    }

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
        // data.count records the list size at placement, for example 1 for the first element.
        element.data.count = slotIndex;
        arrange(element);

        String eleSkin, collectAnim, idleAnim;
        int rawIndex = elements.size();
        // Sizes 2 and 3 pick their own skin and animations, and every other size uses the "1" set.
        if (rawIndex == 2) {
            eleSkin = "ele2"; collectAnim = "collect2"; idleAnim = "idle2";
        } else if (rawIndex == 3) {
            eleSkin = "ele3"; collectAnim = "collect3"; idleAnim = "idle3";
        } else {
            eleSkin = "ele1"; collectAnim = "collect1"; idleAnim = "idle1";
        }

        if (element instanceof CrystalBallActor) {
            if (elementType == null) {
                ElementController ctrl = game.getControl().controller;
                // Groups the board's basic elements by type, so each type can be tested for at
                // least three pieces.
                Map<ElementType, List<ElementActor>> basicTypeMap = new HashMap<>();
                for (BoardItem board : ctrl.view.cubicles) {
                    for (ElementActor ele : board.elements) {
                        if (ele.data.type.isBasic()) {
                            List<ElementActor> list = basicTypeMap.get(ele.data.type);
                            if (list == null) {
                                list = new ArrayList<>();
                                basicTypeMap.put(ele.data.type, list);
                            }
                            list.add(ele);
                        }
                    }
                }
                List<ElementType> permitTypes = new ArrayList<>();
                for (ElementType type : basicTypeMap.keySet()) {
                    List<ElementActor> eles = basicTypeMap.get(type);
                    // Only types with three or more elements on the board are eligible; two are
                    // not enough.
                    if (eles != null && eles.size() >= 3) {
                        permitTypes.add(type);
                    }
                }
                // MathUtils.random with int bounds is inclusive at both ends, so every eligible
                // type can be chosen. With none eligible, the shelf stays untyped.
                elementType = permitTypes.size() > 0 ? permitTypes.get(MathUtils.random(0, permitTypes.size() - 1)) : null;
            }
            if (elementType != null) {
                // Runs both when the type was already set and when the ball has just chosen it.
                game.getControl().controller.applyElementType(elementType);
            }
        } else if (elementType == null) {
            // An ordinary element placed while untyped fixes the shelf to its own type.
            elementType = element.data.type;
        }

        // elementType can still be null here after a crystal ball finds no eligible type; the ball
        // then shows as itself.
        LayoutUtil.setAttachment(slots.spine.skeleton, eleSkin, (elementType != null ? elementType : element.data.type).imageName);
        slots.spine.playAnimation(collectAnim, false);
        slots.spine.appendAnimation(idleAnim, true);
    }
}
