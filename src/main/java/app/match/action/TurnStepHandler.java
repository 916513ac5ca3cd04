/*
 * A single handler class with four behaviours, selected by mode, each a step in resolving a turn.
 * The int-id constructor maps ids 1, 2 and 3 to modes 1 to 3 with priorities 100, 80 and 60, and
 * any other id to mode 0 with priority 32. Mode 0 shifts over-full columns and schedules their
 * refill. Mode 1 decides whether to wait, change phase or end the turn. Mode 2 refills target
 * columns missing from the board. Any other mode refreshes every board item.
 */
package app.match.action;

import anim.SpinePair;
import app.cat.GameContext;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.LevelMode;
import com.badlogic.gdx.math.GridPoint2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import cubicle.BoardItem;
import cubicle.ColumnItem;
import cubicle.ColumnRefillAction;
import cubicle.NormalTile;
import app.actors.SpineActor;
import game.BlockerOverlay;

import java.util.Map;

public final class TurnStepHandler extends BaseAction {
    /**
     * Selects the branch in execute: 0, 1 and 2 have their own cases, and any other value
     * refreshes all board items.
     */
    public int mode;
    public TurnStepHandler(GameContext ctx, int id){
        // For example, id 2 gives priority 80 and mode 2, while id 7 gives priority 32 and mode 0.
        this(ctx, id==1? 100: (id==2? 80: (id==3?60:32)), id>=1&&id<=3?id:0);
    }
    public TurnStepHandler(GameContext ctx, int priority, int mode) {
        super(ctx);
        this.priority = priority;
        this.mode = mode;
    }
    @Override
    public void execute(Map<String, Object> param, ActionChain chain) {
        switch (mode){
            case 0:
                // When the model is disabled, mode 0 does nothing but continue the chain.
                if (this.model.enabled) {
                    for (BoardItem item : model.boardItems) {
                        // Only active, unblocked column items are considered.
                        if (item.isActive() && !item.isBlocked() && item instanceof ColumnItem) {
                            ColumnItem column = (ColumnItem) item;
                            // only columns holding an element beyond the third slot need to be shifted
                            boolean needClean = false;
                            for (int x = 0; x < column.elements.size(); x++) {
                                ElementActor element = column.elements.get(x);
                                if (element != null) {
                                    if (element.data.column > 2) {
                                        needClean = true;
                                        break;
                                    }
                                }
                            }
                            if (needClean) {
                                // Resets the indicator's animation speed to normal, then plays the
                                // change animation once on both spines before looping idle.
                                column.indicator.state.setTimeScale(1);
                                SpinePair adapter = column.spines;
                                ((SpineActor) adapter.first).playAnimation("change", false);
                                ((SpineActor) adapter.first).appendAnimation("idle", true);
                                ((SpineActor) adapter.second).playAnimation("change", false);
                                ((SpineActor) adapter.second).appendAnimation("idle", true);
                                ElementActor e0 = column.getFront(0);
                                ElementActor e1 = column.getFront(1);
                                ElementActor e2 = column.getFront(2);
                                // When getFront returns an element for each of slots 0, 1 and 2,
                                // element 0 is removed and released before re-indexing, so every
                                // later element moves up one slot; otherwise nothing is removed.
                                if (e0 != null && e1 != null && e2 != null) {
                                    column.releaseElement(column.elements.remove(0));
                                    for (int j = 0; j < column.elements.size(); j++) {
                                        ElementActor el = column.elements.get(j);
                                        // Indices are rewritten from list order. For example,
                                        // after one of five elements is removed, the four
                                        // survivors get columns 0 to 3, and the one at 3 is
                                        // hidden.
                                        el.data.column = j;
                                        el.data.row = 0;
                                        float x = ElementActor.columnToX(j);
                                        // Slots 0 to 2 are shown; any later slot is hidden while
                                        // it moves to its x position over 0.1 s.
                                        if (j <= 2) {
                                            el.addAction(Actions.sequence(
                                                    Actions.visible(true),
                                                    Actions.moveTo(x, 0, .1f)));
                                        } else {
                                            el.addAction(Actions.sequence(
                                                    Actions.visible(false),
                                                    Actions.moveTo(x, 0, .1f)));
                                        }
                                    }
                                } else {
                                    // The same re-layout with nothing removed, so each element's
                                    // column simply becomes its list index.
                                    for (int j = 0; j < column.elements.size(); j++) {
                                        ElementActor el = column.elements.get(j);
                                        el.data.column = j;
                                        el.data.row = 0;
                                        float x = ElementActor.columnToX(j);
                                        if (j <= 2) {
                                            el.addAction(Actions.sequence(
                                                    Actions.visible(true),
                                                    Actions.moveTo(x, 0, .1f)));
                                        } else {
                                            el.addAction(Actions.sequence(
                                                    Actions.visible(false),
                                                    Actions.moveTo(x, 0, .1f)));
                                        }
                                    }
                                }
                                // The refill waits 0.2 s, which lets the 0.1 s moves finish first.
                                column.addAction(Actions.delay(.2f, Actions.run(new ColumnRefillAction(column))));
                            }
                        }
                    }
                }
                // Mode 0 continues the chain at once and does not wait for the animations or the
                // delayed refill.
                chain.next(param);
                break;
            case 1:
                // Every level mode follows the same order. While the control still has actions,
                // processNext is called. Otherwise a completed target switches to phase 1, and
                // failing that the turn ends. Road mode alone can go back to phase 0.
                if (model.levelData.mode == LevelMode.escape) {
                    if(context.getControl().hasActions()){
                        context.processNext();
                    }else{
                        if(hasCompletedTarget()){//完成小关卡。
                            // Only the turn-ending branches call chain.next; after processNext or
                            // setPhase, the chain is not continued here.
                            context.setPhase(1);
                        }else{
                            model.finished = true;
                            chain.next(param);
                        }
                    }
                } else if (model.levelData.mode == LevelMode.road) {
                    if(context.getControl().hasActions()){
                        context.processNext();
                    }else {
                        boolean completedTarget = hasCompletedTarget();
                        if(completedTarget){//完成小关卡。
                            context.setPhase(1);
                        } else {
                            GridPoint2 startPos = model.levelData.grid.start;
                            //如果起点上还有停留的元素，继续进入phase0，否则结束本轮关卡的游戏
                            if(model.pieceAt(startPos.x, startPos.y) != null){
                                context.setPhase(0);
                            } else {
                                model.finished = true;
                                chain.next(param);
                            }
                        }
                    }
                }else{
                    //如果正在动画中，继续进入下一个动作
                    if(context.getControl().hasActions()){
                        context.processNext();
                    }else{
                        boolean completedTarget = hasCompletedTarget();
                        if(completedTarget){//完成小关卡。
                            context.setPhase(1);
                        }else {
                            model.finished = true;
                            chain.next(param);
                        }
                    }
                }
                break;
            case 2:
                // Skipped when there are no column targets or the board has no items, so nothing
                // is refilled.
                if (model.levelData.columnTargets != null && model.boardItems.size() > 0) {
                    for (Integer column : model.levelData.columnTargets.keySet()) {
                        //检查这些column是否存在，如果不存在，重补相应的列
                        int exists = 0;
                        for (BoardItem item : model.boardItems) {
                            // Counts items at that gridX; for example, targets {2, 5} with items
                            // only at gridX 2 refill column 5 alone.
                            if(item.gridX==column) exists++;
                        }
                        if(exists==0){
                            context.refillColumn(column);
                        }
                    }
                }
                chain.next(param);
                break;
            default:
                // Reached by mode 3 from the id constructor, and by any mode outside 0 to 2.
                for(BoardItem item: model.boardItems){
                    item.refresh();
                }
                chain.next(param);
                break;
        }
    }
    /**
     * Scans NormalTile items for an element with visualState 1 whose effect has remaining at or
     * below zero. The first match returns true; no tiles or no match gives false.
     */
    public boolean hasCompletedTarget() {
        for (BoardItem bi : model.boardItems) {
            if (bi instanceof NormalTile) {
                if (!bi.elements.isEmpty()) {
                    for (ElementActor element : bi.elements) {
                        if (element.visualState == 1) {
                            BlockerOverlay bl = element.effect;
                            if (bl != null) {
                                if (bl.remaining<=0) {//有一个元素已经消除，说明已经完成
                                    return true;
                                }
                            }
                        }
                    }
                }
            }
        }
        return false;
    }
}
