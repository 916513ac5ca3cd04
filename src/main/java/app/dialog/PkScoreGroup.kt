package app.dialog

import app.effect.ToastSequence
import com.badlogic.gdx.scenes.scene2d.Actor

/**
 * 飞向 PK 分数图标的动画序列
 */
class PkScoreGroup(total: Int) : ToastSequence(total) {

    /**
     * The target is looked up by the name "iconPKScore" and may be null if no actor has that name.
     */
    override fun getTargetActor(): Actor? {
        return app.core2.ViewHelper.K("iconPKScore")
    }
}
