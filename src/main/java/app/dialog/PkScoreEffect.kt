package app.dialog

import app.effect.ToastSequence
import com.badlogic.gdx.scenes.scene2d.Actor

/**
 * 飞向 PK 积分图标的飞行动画。
 *
 * @param count 要飞出的物品数量
 */
class PkScoreEffect(count: Int) : ToastSequence(count) {

    override fun createItem(): Actor {
        // Each flying item is a new PK score icon; it lands on the counter named "iconPKScore".
        return app.core2.UiHelper.createImage("leaderboard/iconPKScore")
    }
}
