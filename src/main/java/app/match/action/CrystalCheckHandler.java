/*
 * Filters the model's pending list of element types to remove, keeping only those the controller
 * says it cannot remove yet, then always passes control down the chain.
 */
package app.match.action;

import app.cat.GameContext;
import app.core2.GameLog;
import cn.lorrolix.triple.entity.ElementType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class CrystalCheckHandler extends BaseAction {
    public CrystalCheckHandler(GameContext ctx) {
        super(ctx);
        this.priority = 20;
    }
    @Override
    public void execute(Map<String, Object> param, ActionChain chain) {
        if (model.needRemovedElementTypes.size() > 0) {
            // An alias, not a copy, so every removal below edits the model's own list directly.
            ArrayList<ElementType> lefts = model.needRemovedElementTypes;
            GameLog.debug("CheckCrystalHandler() - model.getNeedRemovedElementTypes().size()=" + lefts.size());
            List<ElementType> tempLefts = new ArrayList<>();
            // Each type is taken off the shared list; removable types are dropped and the rest are
            // collected so they can be put back.
            while (lefts.size() > 0) {
                ElementType elementType = lefts.remove(0);//逐一检查
                if (!context.getControl().controller.canRemoveType(elementType)) {
                    tempLefts.add(elementType);
                }
            }
            // If every type was removable, the loop has already left the list empty. Otherwise the
            // survivors return in their original order; for example, [A, B, C] with only B
            // unremovable leaves [B].
            if (tempLefts.size() > 0) {
                lefts.clear();
                lefts.addAll(tempLefts);
                GameLog.debug("can't not remove,saved for next turn.lefts.size="+tempLefts.size());
            }
        }
        chain.next(param);
    }
}
