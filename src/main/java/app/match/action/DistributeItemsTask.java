/*
 * Spreads the level's next queued group of element data onto three to six random free normal
 * tiles. Elements start at the stage centre, move to their tile in 0.3 seconds and are added to it
 * by ReleaseTileTask. One second after they are scheduled, input is re-enabled and the callback,
 * the chain continuation from BalloonPopAction, runs. With no group, or no qualifying tile, the
 * callback runs at once.
 */
package app.match.action;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.cat.GameContext;
import app.cat.LevelModel;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementData;
import cubicle.BoardItem;
import cubicle.NormalTile;
import app.factory.ElementFactory;

public final class DistributeItemsTask implements Runnable {
    public final BalloonPopAction owner;
    public final Runnable callback;

    public DistributeItemsTask(BalloonPopAction owner, ProceedCallbackTask callback){
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void run() {
        LevelModel model = owner.model;
        Map<BoardItem,List<ElementData>> cellMap = null;
        if (model.levelData.groups != null && model.levelData.groups.size() > 0) {
            // The group is taken off the queue before tiles are checked, so it is used up even if
            // no tile qualifies.
            List<ElementData> bubbleData = model.levelData.groups.remove(0);
            // The range is inclusive, giving 3 to 6 tiles; if fewer free tiles exist, all of them
            // are used.
            int cellCount = MathUtils.random(3, 6);
            List<BoardItem> emptyCells = new ArrayList();

            for(BoardItem item : model.boardItems) {
                // Only uncovered, unblocked NormalTile cells can receive elements.
                if (item instanceof NormalTile && item.cover == null && !item.isBlocked()) {
                    emptyCells.add(item);
                }
            }

            Collections.shuffle(emptyCells);
            List<BoardItem> selectedCells = new ArrayList();

            for(int i = 0; i < cellCount && i < emptyCells.size(); ++i) {
                selectedCells.add(emptyCells.get(i));
            }

            if (!selectedCells.isEmpty()) {
                Collections.shuffle(bubbleData);
                int totalNeeded = bubbleData.size();
                // Elements are split evenly first, then the remainder is dealt round-robin: 14
                // elements over 4 tiles gives 3 each, and the 2 left over go to the first two
                // tiles, ending at 4, 4, 3, 3. With an empty group every list stays empty and only
                // the delayed callback follows.
                int perCell = totalNeeded / selectedCells.size();
                cellMap = new HashMap();

                for(BoardItem cell : selectedCells) {
                    cellMap.put(cell, new ArrayList());
                }

                for(BoardItem cell : selectedCells) {
                    List<ElementData> cellData = cellMap.get(cell);

                    while(cellData.size() < perCell && bubbleData.size() > 0) {
                        cellData.add(bubbleData.remove(0));
                    }
                }

                int idx = 0;

                while(bubbleData.size() > 0) {
                    ElementData ed = bubbleData.remove(0);
                    BoardItem target = selectedCells.get(idx);
                    cellMap.get(target).add(ed);
                    idx = (idx + 1) % selectedCells.size();
                }
            }
        }
        if (cellMap != null && !cellMap.isEmpty()) {
            Iterator cellIterator = cellMap.keySet().iterator();
            GameContext context = owner.context;

            while(cellIterator.hasNext()) {
                BoardItem cell = (BoardItem)cellIterator.next();
                List<ElementData> cellData = cellMap.get(cell);
                // Elements fill three columns per row, starting one past the tile's top row: four
                // elements get (r,0), (r,1), (r,2) and (r+1,0), with r = top row + 1.
                int row = cell.getTopRow() + 1;
                int column = 0;

                for(ElementData data : cellData) {
                    data.row = row;
                    data.column = column++;
                    if (column == 3) {
                        ++row;
                        column = 0;
                    }

                    ElementActor elementActor = ElementFactory.create(data);
                    elementActor.context = context;
                    elementActor.model = context.getLevelState();
                    // Marks the tile as busy while elements fly in; each landing element's
                    // ReleaseTileTask clears the flag, and touch stays off until then.
                    cell.animating = true;
                    elementActor.setTouchable(Touchable.disabled);
                    float startX = context.getStage().getWidth() / 2.0F;
                    float startY = context.getStage().getHeight() / 2.0F;
                    // The destination uses only the column's x at local y 0 on the tile; the row
                    // is kept only in the data.
                    Vector2 targetPos = cell.localToStageCoordinates(new Vector2(ElementActor.columnToX(elementActor.data.column), 0.0F));
                    // Align 1 is centre, so each element starts centred on the stage.
                    elementActor.setPosition(startX, startY, 1);
                    elementActor.addAction(Actions.sequence(Actions.moveTo(targetPos.x, targetPos.y, 0.3F), Actions.run(new ReleaseTileTask(cell, elementActor))));
                    context.getStage().addActor(elementActor);
                }
            }

            // A fixed 1 second delay, longer than the 0.3 second flight, passes before input
            // returns and the chain resumes.
            context.getStage().addAction(Actions.delay(1.0F, Actions.run(new Runnable() {
                @Override
                public final void run() {
                    owner.model.inputEnabled = true;
                    if (callback != null) {
                        callback.run();
                    }

                }
            })));
        } else if (callback != null) {
            callback.run();
        }
    }
}
