/*
 * Builds the level-failed dialog from an XML layout and offers ways to continue or leave. bindUI
 * fills the FailDialogUi holder, and initUI and bindListeners read the fields it assigns. initUI
 * picks the buttons from the level mode: escape and road levels get an ad revive, while other
 * modes get extra time by ad and a VIP option counted against vip_daily_unlimited_times.
 * Continuing through an ad or VIP hides the dialog and passes a type string to
 * GameContext.applyExtra. Retry and close record the failure before restarting or leaving.
 */
package app.dialog

import cn.lorrolix.frame.VMap
import cn.lorrolix.triple.entity.LevelMode
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import app.ads.AdConfigProvider
import app.ads.AdManager
import app.ads.PlayerDataManager
import app.ads.TriplePlayMonitor
import autoplay.AutoPlayUtil
import app.cat.GameContext
import app.cat.LevelModel
import app.core2.ActorNamer
import app.core2.SoundPlayer
import app.handlers.FailDialogUi
import app.actors.ActionButton
import app.actors.ButtonActor

class TripleFailDialog(screen: GameContext) : AnimatedDialog(true) {
    val screen: GameContext = screen
    val ui = FailDialogUi()
    val level: LevelModel = screen.getLevelState()
    /**
     * VIP uses left. It stays 2 unless ad scheme 1 replaces it with 2 minus the daily count; for
     * example, one recorded use leaves 1.
     */
    var vipTimesLeft = 2
    override fun initUI() {
        ui.levelLabel.setText("Lv " + level.levelNumber)
        val mode = screen.getLevelState().levelData.mode
        // Escape and road modes have no extra-time or VIP choice. The revive button shows only
        // when an ad is ready, and revive and retry shift 70 in opposite directions to fill the
        // gap.
        if (mode === LevelMode.escape || mode === LevelMode.road) {
            ui.addTimeGroup.setVisible(false)
            ui.vipGroup.setVisible(false)
            ui.revive.setVisible(AdManager.isAdReady())
            ui.revive.moveBy(0f, -70f)
            ui.retry.moveBy(0f, 70f)
        } else {
            val adScheme = AdConfigProvider.getVipStatus()
            if (adScheme == 1) {
                val vipTimesUsed = PlayerDataManager.getInstance().getDailyCount("vip_daily_unlimited_times")
                vipTimesLeft = 2 - vipTimesUsed
                // The label shows uses so far out of 2, for example (1/2).
                ui.vip.setText("($vipTimesUsed/2)")
            }
            // Outside scheme 1, vipTimesLeft keeps its initial 2, so the VIP group stays visible.
            var vipEnabled = vipTimesLeft > 0
            ui.addTimeGroup.setVisible(AdManager.isAdReady())
            ui.vipGroup.setVisible(vipEnabled)
            ui.revive.setVisible(false)
            // With no VIP uses left, the gap closes the same way as above, with addTimeGroup
            // moving down and retry moving up by 70.
            if (!vipEnabled) {
                ui.vipGroup.setVisible(false)
                ui.addTimeGroup.moveBy(0f, -70f)
                ui.retry.moveBy(0f, 70f)
            }
        }
    }

    override fun bindUI() {
        ActorNamer.loadLayout(this, "ui/dialog/triple_fail_dialog.xml")
        ui.levelLabel = findActor("levelLabel") as Label
        ui.addTimeGroup = findActor("addTimeGroup") as Group
        ui.vipGroup = findActor("vipGroup") as Group
        ui.revive = findActor("revive") as ActionButton
        ui.vip = findActor("vip") as ActionButton
        ui.watchAd = findActor("watchAd") as ActionButton
        ui.close = findActor("close") as ImageButton
        ui.retry = findActor("retry") as ButtonActor
    }

    override fun bindListeners() {
        ui.retry.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                // The failure reaches the monitor on every retry, but the level result is stored
                // only when autoplay is off.
                TriplePlayMonitor.fail(level.levelNumber)
                val autoPlay = AutoPlayUtil.enabled
                if (!autoPlay) {
                    PlayerDataManager.getInstance().recordLevelResult(level.levelNumber, false)
                }
                screen.restartGame()
            }
        })
        ui.watchAd.addListener(WatchAdListener(this))
        ui.revive.addListener(ReviveListener(this))
        ui.vip.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                val adScheme = AdConfigProvider.getVipStatus()
                // Scheme 1 continues with unlimitedTime and then counts one daily use. Other
                // schemes open the VIP purchase dialog and leave this dialog in place.
                if (adScheme == 1) {
                    hide(null)
                    val params = VMap().set("type", "unlimitedTime")
                    screen.applyExtra(params, null)
                    PlayerDataManager.getInstance().incrementDailyCount("vip_daily_unlimited_times")
                } else {
                    BuyVipDialog().build<BuyVipDialog>(stage)
                }
            }
        })
        // Records the failure the same way as retry, then goes to main screen 0 instead of
        // restarting.
        ui.close.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                TriplePlayMonitor.fail(level.levelNumber)
                val autoPlay = AutoPlayUtil.enabled
                if (!autoPlay) {
                    PlayerDataManager.getInstance().recordLevelResult(level.levelNumber, false)
                }
                app.core2.ViewHelper.openMainScreen(0)
            }
        })
    }

    /**
     * Revive for escape and road modes. Once the reward ad completes, the runnable hides the
     * dialog, calls applyExtra with an empty type and adds one to the level's continueTimes.
     */
    inner class ReviveListener(private val owner: TripleFailDialog) : ClickListener() {
        override fun clicked(event: InputEvent, x: Float, y: Float) {
            SoundPlayer.playSound("common/sound.button.click")
            AdManager.showRewardAd(stage, ReviveRewardRunnable(), null)
        }

        inner class ReviveRewardRunnable : Runnable {
            override fun run() {
                owner.hide(null)
                val params = VMap().set("type", "")
                owner.screen.applyExtra(params, null)
                owner.level.continueTimes++
            }
        }
    }

    /**
     * Extra-time option for the other modes. It follows the same flow as ReviveListener but passes
     * type 30.
     */
    inner class WatchAdListener(private val owner: TripleFailDialog) : ClickListener() {
        override fun clicked(event: InputEvent, x: Float, y: Float) {
            SoundPlayer.playSound("common/sound.button.click")
            AdManager.showRewardAd(stage, WatchAdRewardRunnable(), null)
        }

        inner class WatchAdRewardRunnable : Runnable {
            override fun run() {
                owner.hide(null)
                val params = VMap().set("type", "30")
                owner.screen.applyExtra(params, null)
                owner.level.continueTimes++
            }
        }
    }
}
