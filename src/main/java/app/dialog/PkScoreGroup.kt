package app.dialog

import app.effect.ToastSequence
import com.badlogic.gdx.scenes.scene2d.Actor

/**
 * 飞向 PK 分数图标的动画序列
 */
class PkScoreGroup(total: Int) : ToastSequence(total) {

    /**
     * A new PK score icon for each point that flies.
     */
    override fun createItem(): Actor {
        // Each flying item is a new PK score icon.
        return app.core2.UiHelper.createImage("leaderboard/iconPKScore")
    }
}
