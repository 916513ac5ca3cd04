/*
 * Returns a static target to its initial state. run() blanks all three element skins on the
 * target's spine and clears busy and elementType. After that, canAccept goes back to the
 * board-wide count check.
 */
package cubicle;

import app.util.LayoutUtil;

import app.handlers.SpineBinder;

/** 静态目标重置 — 恢复 target 状态 */
public final class StaticTargetResetTask implements Runnable {
    public final StaticTargetCubicle target;

    public StaticTargetResetTask(StaticTargetCubicle target) {
        this.target = target;
    }

    @Override
    public final void run() {
        SpineBinder slots = target.slots;
        // All three skins are blanked, whichever of them were filled.
        LayoutUtil.setAttachment(slots.spine.skeleton, "ele1", "core/blank");
        LayoutUtil.setAttachment(slots.spine.skeleton, "ele2", "core/blank");
        LayoutUtil.setAttachment(slots.spine.skeleton, "ele3", "core/blank");
        target.busy = false;
        // Without this, the shelf would keep its old type and reject other types.
        target.elementType = null;
    }
}
