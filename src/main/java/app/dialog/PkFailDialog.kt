/*
 * Shows the result screen after a lost PK match. It flies the earned PK score from an image to the
 * score counter or ranking view, and offers a reward ad that repeats the same reward. bindUI maps
 * layout actors into a PopupViews holder under field names that differ from the actor names, and
 * later methods use only those fields. show waits 1 s with touch off and flies the reward if it is
 * positive; it then saves, turns touch back on and slides topGroup in, a sequence that ends by
 * running ShowWatchAdRunnable. The next, close and rank listeners open a new matching dialog, the
 * main screen and the leaderboard.
 */
package app.dialog

import app.ads.AdManager
import app.ads.GameSaver
import app.core2.ActorNamer
import app.core2.SoundPlayer
import app.core2.UiHelper
import app.handlers.PopupViews
import app.leaderboard.PkScoreRankItem
import app.pk.PkGameState
import cn.lorrolix.ui.components.PkScoreItem
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.LorroLix
import app.actors.ActionButton
import app.actors.ButtonActor

/**
 * PK失败对话框。
 * 显示PK失败界面，包括奖励领取、可选的排行榜显示，以及看广告再领一次奖励。
 *
 * @param pkData 包含奖励和排名信息的PK游戏状态
 */
class PkFailDialog(@JvmField val pkData: PkGameState) : AnimatedDialog(false) {

    /**
     * Holds the bound actors under its own field names. For example, topGroup is the layout's
     * "bottomGroup" and listView is the "watchAd" button.
     */
    @JvmField val widgets = PopupViews()
    /**
     * Created in initUI only when ranking users exist. Otherwise it stays null, so every use goes
     * through ?.
     */
    @JvmField var rankingView: PkScoreRankItem? = null

    override fun bindUI() {
        ActorNamer.loadLayout(this, "ui/dialog/pk_fail_dialog.xml")
        // Field names and layout names do not match. The code below relies on the field names, so
        // any layout rename must be mirrored here.
        widgets.titleLabel = findActor("rewardStartLabel") as Label
        widgets.topGroup = findActor("bottomGroup") as Group
        val content = findActor("contentGroup") as Group
        widgets.bottomGroup = findActor("infoGroup") as Group
        widgets.contentGroup = findActor("rankingGroup") as Group
        val rewardGroup = findActor("rewardGroup") as Group
        widgets.footerGroup = findActor("topGroup") as Group
        widgets.listView = findActor("watchAd") as ActionButton
        widgets.iconImage = findActor("rank") as Image
        widgets.bgImage = findActor("star") as Image
        widgets.closeButton = findActor("close") as ImageButton
        widgets.buyButton = findActor("next") as ButtonActor
    }

    override fun initUI() {
        val ui = widgets
        // titleLabel shows the reward count as its text.
        ui.titleLabel.setText(pkData.rewardCount)
        // The watch-ad button reads as the reward label plus " x2" and starts hidden.
        ui.listView.setText(LorroLix.localization.getString("vstring/label_reward") + " x2")
        ui.listView.setVisible(false)
        // Must be set before show's delayed flight, because flyRewardCoins uses its image as the
        // fallback target.
        pkScoreItem = PkScoreItem()
        items.add(pkScoreItem)
        layoutItems()
        slideIn()
        val rankingInfo = pkData.rankingInfo
        // The ranking is shown only when there is at least one user. Otherwise the ranking group
        // is hidden, bottomGroup moves down 100 and the watch-ad button moves up 100.
        if (rankingInfo != null && rankingInfo.users != null && rankingInfo.users.size > 0) {
            rankingView = PkScoreRankItem(rankingInfo, ui.contentGroup.getWidth(), ui.contentGroup.getHeight())
            ui.contentGroup.addActor(rankingView)
        } else {
            ui.bottomGroup.moveBy(0f, -100f)
            ui.listView.moveBy(0f, 100f)
            ui.contentGroup.setVisible(false)
        }
        // topGroup is hidden and shifted down 300 with zero duration, so slideUpBottom's +300 move
        // brings it back to its layout position.
        ui.topGroup.setVisible(false)
        ui.topGroup.addAction(
            Actions.sequence(
                Actions.moveBy(0f, -300f, 0f)
            )
        )
    }

    override fun postProcessUI() {
        val stg = stage
        if (stg != null) {
            // Only footerGroup is pinned, to the stage's top edge. This is skipped when there is
            // no stage.
            UiHelper.alignToStage(widgets.footerGroup, stg, Align.top)
        }
    }

    override fun bindListeners() {
        val ui = widgets
        ui.buyButton.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                PkMatchingDialog().build<PkMatchingDialog>(stage)
            }
        })
        ui.listView.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                // While the ad runs, the button is hidden and touch is off. The failure callback
                // shows the button again and restores touch; on success, touch returns only after
                // the second flight finishes.
                ui.listView.setVisible(false)
                setCanTouch(false)
                AdManager.showRewardAd(stage, Runnable {
                    // Flies the same pkData.rewardCount again, so watching the ad doubles the
                    // total reward.
                    flyRewardCoins(this@PkFailDialog, pkData.rewardCount, ui.bgImage, Runnable {
                        rankingView?.animateIn()
                        refreshComponents()
                        setCanTouch(true)
                        GameSaver.save()
                    })
                }, Runnable {
                    ui.listView.setVisible(true)
                    setCanTouch(true)
                })
            }
        })
        ui.closeButton.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                app.core2.ViewHelper.openMainScreen(0)
            }
        })
        ui.iconImage.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                app.core2.ViewHelper.openLeaderboard(2)
            }
        })
    }

    /**
     * Touch stays off from show until the reward sequence ends, which is 1 s later plus any flight
     * time. With a reward of 0 or less, no flight runs and only the save, touch and slide steps
     * happen.
     */
    override fun show() {
        super.show()
        setCanTouch(false)
        addAction(Actions.delay(1f, Actions.run {
            val reward = pkData.rewardCount
            if (reward > 0) {
                flyRewardCoins(this, reward, widgets.bgImage, Runnable {
                    rankingView?.animateIn()
                    refreshComponents()
                    GameSaver.save()
                    setCanTouch(true)
                    slideUpBottom(this)
                })
            } else {
                GameSaver.save()
                setCanTouch(true)
                slideUpBottom(this)
            }
        }))
    }

    companion object {
        @JvmStatic
        fun slideUpBottom(dialog: PkFailDialog) {
            // Makes topGroup visible, moves it up 300 over 0.2 s with pow2 easing, then runs
            // ShowWatchAdRunnable with the dialog.
            dialog.widgets.topGroup.addAction(Actions.sequence(
                Actions.visible(true),
                Actions.moveBy(0f, 300f, 0.2f, Interpolation.pow2),
                Actions.run(ShowWatchAdRunnable(dialog))
            ))
        }

        @JvmStatic
        fun flyRewardCoins(dialog: PkFailDialog, rewardAmount: Int, btnImage: Image, onDone: Runnable) {
            val startPos = btnImage.localToStageCoordinates(Vector2(btnImage.getWidth() / 2f, btnImage.getHeight() / 2f))
            // The ranking view's target point is used when it exists; otherwise the score flies to
            // pkScoreItem's image.
            val fallbackEndPos = dialog.pkScoreItem.getImgStageCoordinates()
            val rView = dialog.rankingView
            var endPos = fallbackEndPos
            if (rView != null && rView.getTargetPosition() != null) {
                endPos = rView.getTargetPosition()
            }
            // Splits the reward like the coin flights do: one PkScoreEffect item per value from
            // buildValues, with the value list handed to PkScoreGainListener.
            val coins = app.core2.ViewHelper.buildValues(rewardAmount)
            val flyEffect = PkScoreEffect(coins.size)
            flyEffect.stepDelay = 0.1f
            flyEffect.moveDuration = 0.3f
            flyEffect.startPosition = startPos
            flyEffect.endPosition = endPos
            flyEffect.completionListener = PkScoreGainListener(dialog, coins)
            // onDone is wrapped with the dialog in DelayedRunnable and runs when the effect
            // finishes.
            flyEffect.onFinish = DelayedRunnable(dialog, onDone)
            dialog.getStage().addActor(flyEffect)
            flyEffect.start()
        }
    }
}
