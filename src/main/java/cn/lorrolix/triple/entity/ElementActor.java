/*
 * Holds one draggable board element as a scene2d actor that draws its own art plus any box, lock,
 * covering or blocker overlay, and decides whether touches, drags and drops may act on it. onTap
 * rejects the element while any overlay or board state blocks it; otherwise it lifts the element
 * into the controller's top layer. dragBy and handleDrop then pass the element to the
 * ElementController, or returnToBoard tweens it back. dim and restore tween between a greyed and a
 * normal look, keyed on visualState, and playRemoveEffect, openOverlay and removeElement run the
 * removal effects. draw reads drawer, so initState must run before the first frame.
 */
package cn.lorrolix.triple.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import app.control.ElementController;
import cubicle.BoardItem;
import game.BlockerOverlay;
import app.cat.BoxOpenCallback;
import app.cat.BoxOverlay;
import game.CoveringOverlay;
import app.cat.GameContext;
import app.cat.LevelModel;
import app.cat.LockOpenCallback;
import app.cat.LockOverlay;
import level.SelectionTarget;
import render.ElementDrawer;
import app.core2.ExplodeEffects;
import app.core2.MultiCallback;
import app.core2.SoundPlayer;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

/** 盘面上可拖拽的图元 Actor. */
public abstract class ElementActor extends Actor {
    /**
     * Tint that dim() tweens the actor toward; restore() tweens back to Color.WHITE.
     */
    public static final Color DIM_COLOR = new Color(0x4F4F4FFF);

    public final ElementData data;
    /**
     * Records the last look requested by dim or restore, so a repeat call skips starting another
     * tween; hide resets it to STATE_INIT so the next dim or restore animates again.
     */
    public int visualState = STATE_INIT;
    private static final int STATE_INIT = 0, STATE_RESTORED = 1, STATE_DIMMED = 2;

    public CoveringOverlay covering;
    public LockOverlay lock;
    public BoxOverlay boxOverlay;
    public BlockerOverlay effect;
    public ElementDrawer drawer;
    public LevelModel model;
    public GameContext context;
    public BoardItem board;
    public MultiCallback shadow;
    /**
     * True while returnToBoard's tween runs; isInteractable and onTap refuse the element until the
     * tween's final run action clears it.
     */
    public boolean returning;

    public ElementActor(ElementData data) {
        this.data = data;
        // The 70 width matches the column step in columnToX, so neighbouring columns sit edge to
        // edge; the centred origin makes the scale-to-zero in removeElement shrink around the
        // middle.
        setSize(70, 140);
        setOrigin(Align.center);
    }

    /**
     * Maps a board column to a local x: a 10 margin plus 70 per column, e.g. column 3 gives 10 +
     * 210 = 220.
     */
    public static float columnToX(int column) { return 10 + column * 70f; }

    @Override
    public final void draw(Batch batch, float parentAlpha) {
        Color parentColor = getColor();
        batch.setColor(parentColor.r, parentColor.g, parentColor.b, parentColor.a * parentAlpha);
        ElementDrawer drawer = this.drawer;
        ElementActor element = drawer.element;
        Color elementColor = element.getColor();
        // The batch tint comes from the drawer's element colour times parentAlpha, and every
        // overlay below is drawn under that tint.
        batch.setColor(elementColor.r, elementColor.g, elementColor.b, elementColor.a * parentAlpha);
        BoxOverlay box = element.boxOverlay;
        // A box overlay hides the element completely: only the box animation is drawn, centred
        // horizontally at the element's bottom, and the shadow, drawer and blocker effect are
        // skipped.
        if (box != null) {
            Color boxColor = box.element.getColor();
            box.animation.setPosition(box.element.getX(Align.center), box.element.getY());
            box.animation.draw(batch, boxColor.a * parentAlpha);
        } else {
            MultiCallback elementShadow = element.shadow;
            if (elementShadow != null) {
                // The shadow pairs an owner actor with a region drawn 84 wide, offset by 35 - 42 =
                // -7 so it stays centred on the 70-wide actor, using the owner's origin, scale and
                // rotation.
                ElementActor owner = (ElementActor) elementShadow.first;
                batch.draw((TextureRegion) elementShadow.second, owner.getX() + 35f - 42f, owner.getY(),
                        owner.getOriginX(), owner.getOriginY(), 84f, 140f, owner.getScaleX(),
                        owner.getScaleY(), owner.getRotation());
            } else {
                drawer.draw(batch);
            }
            BlockerOverlay elementEffect = element.effect;
            if (elementEffect != null) elementEffect.draw(batch, parentAlpha);
        }
        // Lock and covering are drawn last, so they sit on top of both the box and the element
        // art.
        LockOverlay elementLock = element.lock;
        if (elementLock != null) {
            Color lockColor = elementLock.element.getColor();
            elementLock.animation.setPosition(elementLock.element.getX(Align.center), elementLock.element.getY());
            elementLock.animation.draw(batch, lockColor.a * parentAlpha);
        }
        CoveringOverlay elementCovering = element.covering;
        if (elementCovering != null) elementCovering.draw(batch, parentAlpha);
    }

    /**
     * Each check stands alone: any lock or covering on this element, a tween back in progress, or
     * a busy, untouchable, closed, blocked or obstructed board makes the element non-interactive.
     */
    public final boolean isInteractable() {
        if (returning) return false;
        if (board.busy) return false;
        if (covering != null) return false;
        if (lock != null) return false;
        if (board.obstacle != null) return false;
        if (board.getTouchable() != Touchable.enabled) return false;
        if (board.isClosed()) return false;
        if (board.blockerSpine != null) return false;
        return true;
    }

    /**
     * Used by dragBy and handleDrop; onTap runs the same checks one by one so it can react to each
     * blocking case.
     */
    public final boolean canSelect() { return isSelectable() && isInteractable(); }

    /**
     * Unless already dimmed, tweens over 0.07s to y 10 in its column, alpha 0.6 and DIM_COLOR;
     * touch is disabled and visibility forced on even when no tween starts.
     */
    public final void dim() {
        if (visualState != STATE_DIMMED)
            addAction(parallel(moveTo(columnToX(data.column), 10, 0.07f),
                    alpha(0.6f, 0.07f), color(DIM_COLOR, 0.07f)));
        setTouchable(Touchable.disabled);
        // The covering loops "idle2" while dimmed and "idle" once restored.
        if (covering != null) covering.playAnimation("idle2", true);
        visualState = STATE_DIMMED;
        setVisible(true);
    }

    /** 消除前播放解封/消除动画. */
    public final void playRemoveEffect() {
        // With a box overlay only the box opens: the model is disabled and BoxOpenCallback runs on
        // the board 0.2s later, while openOverlay and removeElement are not called on this path.
        BoxOverlay box = boxOverlay;
        if (box != null) {
            box.stage = box.element.getStage();
            // Effects are placed at the element's bottom centre, converted to stage coordinates.
            Vector2 position = box.element.localToStageCoordinates(new Vector2(box.element.getWidth() / 2f, 0f));
            LevelModel boxModel = box.element.model;
            boxModel.enabled = false;
            ExplodeEffects.addExplodeEffect("game/eleBox", boxModel.effectScale, position.x, position.y, box.stage);
            box.element.board.addAction(delay(0.2f, run(new BoxOpenCallback(box))));
        } else {
            openOverlay();
            removeElement();
        }
    }

    /** Opens the lock or the covering on this goods item: its effect plays and it goes. */
    public final void openOverlay() {
        LockOverlay elementLock = lock;
        if (elementLock != null) {
            elementLock.stage = elementLock.element.getStage();
            Vector2 position = elementLock.element.localToStageCoordinates(
                    new Vector2(elementLock.element.getWidth() / 2f, 0f));
            ExplodeEffects.addExplodeEffect("game/lock", elementLock.element.model.effectScale, position.x, position.y,
                    elementLock.stage);
            // The lock is released by LockOpenCallback 0.1s after its effect starts, scheduled on
            // the board rather than on the element.
            elementLock.element.board.addAction(delay(0.1f, run(new LockOpenCallback(elementLock))));
        }
        CoveringOverlay cover = covering;
        if (cover != null) {
            cover.stage = cover.element.getStage();
            Vector2 position = cover.element.localToStageCoordinates(
                    new Vector2(cover.element.getWidth() / 2f, 0f));
            ExplodeEffects.addExplodeEffect("game/dCovering", cover.element.model.effectScale, position.x, position.y,
                    cover.stage);
            // Unlinks the covering and the element both ways before removing the overlay, so later
            // draw, act, isInteractable and onTap calls see no covering.
            ElementActor owner = cover.element;
            if (owner != null) {
                owner.covering = null;
                cover.element = null;
            }
            cover.remove();
        }
    }

    @Override
    public void act(float delta) {
        // Overlay animations are stepped here only while attached to this element; once a field is
        // cleared this actor stops stepping it.
        super.act(delta);
        if (lock != null) lock.animation.act(delta);
        if (boxOverlay != null) boxOverlay.animation.act(delta);
        if (covering != null) covering.act(delta);
    }

    public final void hide() {
        visualState = STATE_INIT;
        setVisible(false);
    }

    /** 从盘面移除元素并摧毁. */
    public void removeElement() {
        // Unregistering first takes the element out of the board's list during the 0.2s shrink,
        // before removeActor detaches it; the explosion starts at once.
        unregister();
        addAction(sequence(scaleTo(0f, 0f, 0.2f), removeActor()));
        playEffect();
    }

    public void unregister() {
        board.elements.remove(this);
    }

    public final boolean isCenterVisible() {
        // Tests the element's centre, in stage coordinates, against the board area held by
        // context.
        Vector2 center = localToStageCoordinates(new Vector2(getWidth() / 2f, getHeight() / 2f));
        return context.isInsideBoard(center);
    }

    public void initState() {
        drawer = new ElementDrawer(this);
    }

    public final boolean isSelectable() {
        if (getTouchable() != Touchable.enabled) return false;
        // With a guide target active, only the element whose name equals target.elementName can be
        // chosen; with none, any touchable element can.
        SelectionTarget target = context.getGuideLayer().getTarget();
        return target == null || target.elementName.equals(getName());
    }

    /**
     * Mirror of dim: unless already restored, tweens back to y 0 in its column, full alpha and
     * white over 0.07s, then re-enables touch.
     */
    public final void restore() {
        if (visualState != STATE_RESTORED)
            addAction(parallel(moveTo(columnToX(data.column), 0, 0.07f),
                    alpha(1, 0.07f), color(Color.WHITE, 0.07f)));
        setTouchable(Touchable.enabled);
        if (covering != null) covering.playAnimation("idle", true);
        visualState = STATE_RESTORED;
        setVisible(true);
    }

    /** 不在 board 下时重新挂回 board，并在 0.2 秒内缓动回原位. */
    public final void returnToBoard() {
        // Acts only when the element has left the board's subtree, e.g. after onTap moved it to
        // the top layer; otherwise nothing changes and returning stays false.
        if (!isDescendantOf(board)) {
            returning = true;
            board.attach(this);
            addAction(sequence(moveTo(columnToX(data.column), 0, 0.2f),
                    run(() -> returning = false)));
        }
    }

    /** 拖拽过程中移动元素并通知控制器. */
    public void dragBy(float deltaX, float deltaY) {
        // Drags are ignored while the element can't be selected; the move is applied before onDrag
        // so the controller sees the new position.
        if (!canSelect()) return;
        ElementController controller = context.getControl().controller;
        moveBy(deltaX, deltaY);
        controller.onDrag(this);
    }

    /** 点击处理. 返回 true 表示已选中. */
    public boolean onTap() {
        // The first checks fail silently; a covering, lock, closed door or blocker each plays the
        // touch sound and a one-shot "touch" animation followed by an idle loop, and returns
        // false, while an obstacle fails silently.
        if (!isSelectable()) return false;
        if (returning) return false;
        if (board.busy) return false;
        if (covering != null) {
            SoundPlayer.playSound("triple/sound.lock.touch");
            covering.playAnimation("touch", false);
            covering.appendAnimation("idle", true);
            return false;
        }
        if (lock != null) {
            SoundPlayer.playSound("triple/sound.lock.touch");
            lock.animation.playAnimation("touch", false);
            lock.animation.appendAnimation("idle", true);
            return false;
        }
        if (board.obstacle != null) return false;
        if (board.isClosed()) {
            SoundPlayer.playSound("triple/sound.lock.touch");
            board.doorSpine.playAnimation("touch", false);
            board.doorSpine.appendAnimation("idleClose", true);
            return false;
        }
        if (board.blockerSpine != null) {
            SoundPlayer.playSound("triple/sound.lock.touch");
            board.blockerSpine.playAnimation("touch", false);
            // The blocker goes back to a randomly chosen loop, "idle" or "idle2".
            Array<String> array = new Array<>();
            array.add("idle");
            array.add("idle2");
            board.blockerSpine.appendAnimation(array.random(), true);
            return false;
        }
        ElementController controller = context.getControl().controller;
        SoundPlayer.playSound("triple/sound.element.touchdown");
        Group topArea = controller.view.getTopLayer();
        board.toFront();
        // Reparents only when not yet under topArea, converting its position first so it keeps its
        // place on screen.
        if (!isDescendantOf(topArea)) {
            Vector2 screen = topArea.stageToLocalCoordinates(localToStageCoordinates(new Vector2()));
            setPosition(screen.x, screen.y);
            topArea.addActor(this);
        }
        // A boxed element plays its box touch animation in place of onTapped but still returns
        // true, meaning selected.
        if (boxOverlay != null) {
            boxOverlay.animation.playAnimation("touch", false);
            boxOverlay.animation.appendAnimation("idle", true);
        } else onTapped();
        return true;
    }

    /**
     * Hook for subclasses, empty here; called only for a tapped element without a box overlay.
     */
    public void onTapped() { }

    /** 处理元素的放下：可放下时交给控制器，否则回到 board. */
    public boolean handleDrop() {
        // The drop goes to the controller only when the element can be selected and the model is
        // enabled, started, not paused and not finished; the controller's answer is returned. In
        // any other case the element goes back to its board and false is returned.
        if (canSelect() && model.enabled && !model.paused && !model.finished && model.started)
            return context.getControl().controller.drop(this);
        returnToBoard();
        return false;
    }

    /** 播放元素被消除的视觉特效. */
    public void playEffect() {
        // Unlike the opening effects at the bottom centre, this explosion sits at the element's
        // centre on the context's stage.
        Vector2 v = localToStageCoordinates(new Vector2(getWidth() / 2f, getHeight() / 2f));
        ExplodeEffects.addExplodeEffect("game/animationEle", model.effectScale, v.x, v.y, context.getStage());
    }
}
