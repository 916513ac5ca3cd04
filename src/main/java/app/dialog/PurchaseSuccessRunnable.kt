/*
 * Close callback for the reward dialog after a successful beginner pack purchase: hides the buy
 * button and progress background, clears purchasing, re-enables touch and shows the success
 * message.
 */
package app.dialog

import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.lorrolix.common.LorroLix
import app.actors.ButtonActor

class PurchaseSuccessRunnable(val dialog: BuyBeginnerPackDialog) : Runnable {
    override fun run() {
        val buy = dialog
        val ui = buy.dialogLayout
        (ui.infoGroup as ButtonActor).setVisible(false)
        (ui.progressBg as Image).setVisible(false)
        buy.purchasing = false
        buy.setCanTouch(true)
        val text = LorroLix.localization.getString("vstring/msg_buy_succeed")
        app.core2.ViewHelper.showSuccess(text, buy.stage)
    }
}
