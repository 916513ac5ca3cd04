/*
 * Plays the coin flight for a redeemed code: its coin amount is split into coins that fly from
 * just above the confirm button to the dialog's coin counter.
 */
package app.dialog

import app.effect.CoinFlyByCount
import cn.lorrolix.restful.entity.RedeemCode
import com.badlogic.gdx.math.Vector2

class RedeemCoinReward(private val dialog: RedeemCodeDialog, private val redeemCode: RedeemCode) : Runnable {
    override fun run() {
        val totalCoins = redeemCode.coin
        val d = dialog
        // Starts 50 units above the centre of the confirm button. Nothing plays when the dialog is
        // not on a stage.
        val startPos = d.ui.confirmButton.localToStageCoordinates(Vector2(d.ui.confirmButton.getWidth() / 2f, d.ui.confirmButton.getHeight() / 2f + 50f))
        val endPos = d.coinItem.getImgStageCoordinates()
        // CoinPickupCallback receives the split values as coins land, and RedeemSuccessTask
        // receives the full total once the flight ends.
        val coins = app.core2.ViewHelper.buildValues(totalCoins)
        val flyEffect = CoinFlyByCount(coins.size)
        flyEffect.stepDelay = 0.1f
        flyEffect.moveDuration = 0.3f
        flyEffect.startPosition = startPos
        flyEffect.endPosition = endPos
        flyEffect.completionListener = CoinPickupCallback(d, coins)
        flyEffect.onFinish = RedeemSuccessTask(d, totalCoins)
        d.getStage()?.let {
            it.addActor(flyEffect)
            flyEffect.start()
        }
    }
}
