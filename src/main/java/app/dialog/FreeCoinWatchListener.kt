package app.dialog

import app.ads.AdManager
import app.core2.SoundPlayer
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener

class FreeCoinWatchListener(private val freeCoinLine: BuyCoinDialog.AdRewardSection) : ClickListener() {
    override fun clicked(event: InputEvent?, x: Float, y: Float) {
        SoundPlayer.playSound("common/sound.button.click")
        // Sets the ad source to "shop" just before the reward ad is requested.
        app.core2.ViewHelper.setSource("shop")
        // The reward is granted only in the success callback; no failure callback is passed, so a
        // failed ad changes nothing.
        AdManager.showRewardAd(freeCoinLine.getStage(), Runnable {
            freeCoinLine.grantAdReward()
        }, null)
    }
}
