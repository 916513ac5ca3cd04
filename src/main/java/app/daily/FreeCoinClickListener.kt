/*
 * Handles a tap on the free-coin line's ad-ready button: it plays the click sound, marks the view
 * source as "shop" and shows a rewarded ad on the line's stage, passing a callback that grants the
 * coins through the line.
 */
package app.daily

import app.ads.AdManager
import app.core2.SoundPlayer
import app.core2.ViewHelper
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener

/**
 * 免费金币点击监听器
 * 在 FreeCoinLine 内部使用
 */
internal class FreeCoinClickListener(private val freeCoinLine: ShopPage.FreeCoinLine) : ClickListener() {
    override fun clicked(event: InputEvent, x: Float, y: Float) {
        SoundPlayer.playSound("common/sound.button.click")
        ViewHelper.setSource("shop")
        AdManager.showRewardAd(
            freeCoinLine.getStage(),
            object : Runnable {
                override fun run() {
                    // Granting is left to the line, which stamps the watch time, raises the daily
                    // count and flies one coin to the counter.
                    freeCoinLine.grantFreeCoins()
                }
            },
            null
        )
    }
}
