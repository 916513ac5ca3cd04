/*
 * Shows a Spine cat that loops its idle animation while sitting on a shelf item. When playJumpOut
 * is called, the cat moves onto the stage root and plays a happy animation followed by a randomly
 * chosen idle loop. It then leaps off past the right edge of the stage and removes itself. shelf
 * must be set before playJumpOut runs.
 */
package app.cat

import config.GameConfig
import app.actors.SpineActor
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.utils.Array
import cubicle.BoardItem
import java.util.HashMap
import app.core2.ViewHelper

class CatCovering : SpineActor("game/catCovering") {
    @JvmField
    var shelf: BoardItem? = null
    @JvmField
    var stayCount = 5

    init {
        playAnimation("idle", true)
    }

    fun playJumpOut() {
        // Stage coordinates are read before re-parenting, so the cat keeps its on-screen spot
        // after moving to the stage root.
        val stagePos = localToStageCoordinates(Vector2())
        setPosition(stagePos.x, stagePos.y)
        shelf!!.stage.addActor(this)
        playAnimation("happy", false)
        val idleAnimations = Array<String>()
        idleAnimations.add("idle")
        idleAnimations.add("idle2")
        appendAnimation(idleAnimations.random(), true)
        shelf!!.setPendingCallback(null)
        val target = Vector2()
        // Example: with stageWidth 720, rolls of 150 and 180, and a start y of 400, the target is
        // (870, 220).
        target[GameConfig.stageWidth + MathUtils.random(100, 200)] = stagePos.y - MathUtils.random(150, 200)
        val params = HashMap<String, Any?>()
        params["pmt.x"] = target.x
        params["pmt.y"] = target.y
        params["pmt.disY"] = stagePos.y + 200f
        // When the jump effect finishes, it runs this to detach the cat.
        params["r.runnable"] = Runnable { remove() }
        ViewHelper.playEffect(this, "action_game/EleCatJump", params)
    }
}
