/*
 * Plays a hint animation for each queued hint position, one at a time, before the action chain
 * continues. Each execute call removes one position, picks three free basic elements of one type,
 * and makes them fade in and pulse. It then schedules itself again through HandleRunnable after a
 * delay, or runs again at once when nothing could be picked. Once hintPositions is empty, the
 * chain moves on. pick groups eligible elements by type and chooses a random group of at least
 * three.
 */
package app.match.action;

import app.cat.GameContext;
import cn.lorrolix.triple.entity.ElementActor;
import cn.lorrolix.triple.entity.ElementType;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import cubicle.BoardItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MatchHintHandler extends BaseAction {
    public MatchHintHandler(GameContext ctx) {
        super(ctx);
        this.priority = 26;
    }
    @Override
    public void execute(Map<String, Object> param, ActionChain chain) {
        if (model.hintPositions.size() > 0) {
            // Each call consumes one queued entry, which is what lets the repeated calls below
            // end.
            Vector2 destination = model.hintPositions.remove(0);
            HandleRunnable closure = new HandleRunnable(this, param, chain);
            List<ElementActor> targetList = pick(model.boardItems);
            if (targetList != null && targetList.size() > 0) {
                for (ElementActor e : targetList) {
                    // The returning flag stays set until ResetElementRunnable clears it as the
                    // animation's last step.
                    e.returning =true;
                    e.toFront();
                    e.addAction(Actions.sequence(
                            Actions.visible(true),
                            Actions.parallel(
                                    Actions.alpha(1, .1f),
                                    Actions.color(Color.WHITE, .1f)
                            ),
                            Actions.repeat(2, Actions.sequence(Actions.scaleTo(1.2f, 1.2f, .1f), Actions.scaleTo(1f, 1f, .1f))),
                            Actions.run(new ResetElementRunnable(e))
                    ));
                }
                // The 1.2 s delay exceeds the 0.1 s fade plus two 0.2 s pulses (0.5 s in all), so
                // the hint animation has finished before the handler runs again.
                context.getControl().addAction(Actions.delay(1.2f, Actions.run(closure)));
            } else {
                // With nothing to hint, the handler runs again at once and consumes the next
                // position without any animation.
                closure.run();
            }
        } else {
            chain.next(param);
        }
    }

    /** Three free basic goods of one random type with at least three, front rows first; null if none. */
    public static List<ElementActor> pick(List<BoardItem> items) {
        // group the free basic elements on the board by their type
        Map<ElementType, List<ElementActor>> groups = new HashMap<>();
        for (BoardItem item : items) {
            for (ElementActor e : item.elements) {
                // An element counts only if its type is basic and it has neither a covering nor a
                // lock.
                if (e.data.type.isBasic() && e.covering == null && e.lock == null) {
                    List<ElementActor> group = groups.get(e.data.type);
                    if (group == null) {
                        group = new ArrayList<>();
                        groups.put(e.data.type, group);
                    }
                    group.add(e);
                }
            }
        }
        List<List<ElementActor>> candidates = new ArrayList<>();
        for (List<ElementActor> group : groups.values()) {
            // Groups smaller than three cannot be hinted; sorting with ElementComparator decides
            // which three come first.
            if (group.size() >= 3) {
                Collections.sort(group, new ElementComparator());
                candidates.add(group);
            }
        }
        // pick one random group and hint its first three elements
        if (candidates.size() > 0) {
            // subList returns a view of the sorted group. MathUtils.random includes both bounds,
            // so three candidate groups give an index from 0 to 2.
            return candidates.get(MathUtils.random(0, candidates.size() - 1)).subList(0, 3);
        }
        return null;
    }
}
