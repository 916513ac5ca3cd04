/*
 * Bomb mode: each call consumes one queued fly point and picks a random basic element type with at
 * least three free elements on the board. It then launches a bomb effect from that point to the
 * first three of them. The effects take off 0.1 seconds apart; when the last one explodes,
 * ContinueMatchTask calls execute again for the next fly point. Once the queue is empty the chain
 * moves on.
 */
package app.match.action;


import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.cat.GameContext;
import app.cat.LevelModel;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementData;
import cubicle.BoardItem;
import cubicle.MovableTargetCubicle;
import cubicle.VendingCubicle;
import d5.FlyAction;
import f3.BombEffect;

/**
 * 炸弹模式
 */
public final class FlyItemsAction extends BaseAction {

    public FlyItemsAction(GameContext context) {
        super(context);
        this.priority = 24;
    }

    @Override
    public final void execute(Map<String, Object> map, ActionChain callback) {
        LevelModel model = this.model;
        if (model.flyPoints.size() > 0) {
            // The point is removed up front, so each point is used once even when no target is
            // found.
            Vector2  startPoint = model.flyPoints.remove(0);
            ContinueMatchTask continueTask = new ContinueMatchTask(this, map, callback);
            // group the free basic elements on the board by type
            HashMap typeMap = new HashMap();
            for (BoardItem cell : model.boardItems) {
                // Covered tiles, movable targets and VendingCubicle cells give no targets.
                if (cell.cover == null && !(cell instanceof MovableTargetCubicle) && !(cell instanceof VendingCubicle)) {
                    for (ElementActor actor : (ArrayList<ElementActor>) cell.elements) {
                        // Only basic types that have no covering and no lock count, and grouping
                        // is by data.type.
                        if (actor.data.type.isBasic() && actor.covering == null && actor.lock == null) {
                            ElementData data = actor.data;
                            List group = (List) typeMap.get(data.type);
                            if (group == null) {
                                group = new ArrayList();
                                typeMap.put(data.type, group);
                            }
                            group.add(actor);
                        }
                    }
                }
            }
            List<List> groups = new ArrayList();
            for (List group : (Collection<List>) typeMap.values()) {
                // A type needs at least 3 free elements to be picked; the first 3 after sorting by
                // ElementComparator are the targets.
                if (group.size() >= 3) {
                    Collections.sort(group, new ElementComparator());
                    groups.add(group);
                }
            }
            List targetItems;
            if (groups.size() > 0) {
                // Picks a random qualifying type; subList is a view of its first three elements
                // after sorting.
                targetItems = groups.get(MathUtils.random(0, groups.size() - 1)).subList(0, 3);
            } else {
                targetItems = null;
            }
            if(targetItems!=null && targetItems.size()>0) {
                //计算特效播放完成后播放下一个动作
                Stage stage = this.context.getStage();

                for (int i = 0; i < targetItems.size(); i++) {
                    ElementActor item = (ElementActor) targetItems.get(i);
                    // Marks the element as targeted; BombExplodeTask clears the flag when the bomb
                    // lands.
                    item.returning = true;
                    float bombScale = model.effectScale;
                    BombEffect effect = new BombEffect(bombScale);
                    effect.setPosition(startPoint.x,startPoint.y,1);
                    stage.addActor(effect);
                    effect.setVisible(false);
                    // The aim point is offset (35, 70) in the element's own coordinates.
                    Vector2 targetPoint = item.localToStageCoordinates(new Vector2(35.0F, 70.0F));
                    float ctrlX = startPoint.x / 2.0F + targetPoint.x / 2.0F;
                    // The control point is the midpoint lifted by 200 units: start (100, 200) and
                    // target (300, 400) give (200, 500).
                    float ctrlY = startPoint.y / 2.0F + targetPoint.y / 2.0F + 200.0F;
                    Vector2 ctrlPoint = new Vector2(ctrlX, ctrlY);
                    List<Vector2> pointList = new ArrayList();
                    // Start and target are each listed twice, giving FlyAction five points.
                    pointList.add(startPoint);
                    pointList.add(startPoint);
                    pointList.add(ctrlPoint);
                    pointList.add(targetPoint);
                    pointList.add(targetPoint);
                    effect.spine.playAnimation("fly", false);
                    FlyAction action = Actions.action(FlyAction.class);
                    action.points = pointList;
                    action.setDuration(0.6F);
                    action.rotate = true;
                    action.angle = -90.0F;
                    action.setInterpolation(null);
                    // Delays of 0, 0.1 and 0.2 seconds stagger the three bombs. Each stays hidden
                    // until its delay ends, then flies for 0.6 seconds and triggers its explosion.
                    effect.addAction(Actions.sequence(Actions.delay(0.0F + (float) i * 0.1F), Actions.visible(true), action,
                            Actions.run(new BombExplodeTask(effect, item, i, targetItems,continueTask))));
                }
            }else{
                // No type has three free elements, so the action loops straight on to the next fly
                // point.
                continueTask.run();
            }
        } else {
            // No fly points are left, so the chain continues.
            callback.next(map);
       }
    }

}
