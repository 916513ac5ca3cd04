/*
 * Handles the result of a beginner pack purchase on the libGDX render thread. On success it hides
 * the buy controls, applies the pack and opens a RewardDialog. The dialog's close callback,
 * PurchaseSuccessRunnable, later clears the purchasing state. On failure it restores the buy
 * button, shows a failure message and unlocks the dialog at once.
 */
package app.dialog

import cn.lorrolix.frame.GameHolder
import cn.lorrolix.frame.VScreen
import cn.lorrolix.screens.MainScreen
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.lorrolix.common.LorroLix
import com.lorrolix.common.LorroLixCallback
import app.actors.ButtonActor

class PurchaseCallback(val dialog: BuyBeginnerPackDialog) : LorroLixCallback {
    override fun callback(data: LorroLixCallback.CallbackData) {
        // All UI work is queued with postRunnable because the callback may arrive off the render
        // thread, and scene2d actors are meant to be changed only on that thread.
        Gdx.app.postRunnable(object : Runnable {
            override fun run() {
                val buyDialog = dialog
                val result = data.result
                val ui = buyDialog.dialogLayout
                if (result) {
                    (ui.infoGroup as ButtonActor).setVisible(false)
                    (ui.circleGroup as Group).setVisible(false)
                    (ui.infoLabel as Label).setVisible(false)
                    BuyBeginnerPackDialog.applyBeginnerPack()
                    val gameHolder = GameHolder.get()
                    val currScreen: VScreen? = gameHolder.getCurrScreen()
                    if (currScreen != null) {
                        if (currScreen is MainScreen) {
                            val screen: MainScreen = currScreen
                        }
                    }
                    val rewardDialog = RewardDialog().build(buyDialog.stage) as RewardDialog
                    rewardDialog.layoutRewards(buyDialog.rewards)
                    // On success, purchasing and touch are not reset here; PurchaseSuccessRunnable
                    // does that when the reward dialog closes.
                    rewardDialog.setCloseCallback(PurchaseSuccessRunnable(buyDialog))
                } else {
                    (ui.infoGroup as ButtonActor).face.setColor(Color.WHITE)
                    (ui.infoGroup as ButtonActor).setTouchable(Touchable.enabled)
                    app.core2.ViewHelper.showFailure(LorroLix.localization.getString("vstring/msg_buy_failed"), buyDialog.stage)
                }
                // Failure cleanup: no reward dialog will run PurchaseSuccessRunnable, so the
                // progress background is hidden and the dialog is unlocked here.
                if (!data.result) {
                    (buyDialog.dialogLayout.progressBg as Image).setVisible(false)
                    buyDialog.purchasing = false
                    buyDialog.setCanTouch(true)
                }
            }
        })
    }
}
