/*
 * Shows the level-cleared dialog: level, star reward, an optional ranking panel and a cursor over
 * five multiplier slots for an ad bonus. show() locks touch, and after one second RewardStarter
 * flies stars to the ranking head or star item, records the result, unlocks touch and slides the
 * bottom buttons in. While running is true, act() reads the cursor position each frame to pick the
 * multiplier and light its slot. WatchAdRewardListener stops the cursor, plays a reward ad and, on
 * completion, replays the star animation with the reward times the multiplier.
 */
package app.dialog

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.LorroLix
import cn.lorrolix.ui.components.TripleStarItem
import app.cat.LevelModel
import app.ads.AdManager
import app.ads.ChallengeManager
import app.ads.PlayerDataManager
import app.effect.ToastSequence
import app.ads.GameSaver
import app.core2.PreferencesUtil
import app.core2.SoundPlayer
import app.core2.ActorNamer
import app.core2.UiHelper
import app.data.ChallengeItem
import app.handlers.SuccessDialogUi
import rank.RankItemBase
import app.actors.ActionButton
import app.actors.ButtonActor

class TripleSuccessDialog(val level: LevelModel) : AnimatedDialog(false) {
    @JvmField val ui = SuccessDialogUi()
    /**
     * Set only when the level has ranking users; every use checks it for null.
     */
    @JvmField var rankingView: RankItemBase? = null
    /**
     * Bonus factor picked by act() from the cursor position. It starts at 2 and keeps its last
     * value once running turns off.
     */
    var multiplier = 2
    /**
     * While true, act() recomputes multiplier and the slot images every frame.
     */
    @JvmField var running = false

    override fun initUI() {
        ui.levelLabel.setText("Lv. " + level.levelNumber)
        ui.rewardStartLabel.setText("+" + level.rewardStars)
        if (level.challengeLevel != null) {
            ui.levelGroup.setVisible(false)
        }
        ui.watchAd.setVisible(false)
        ui.lotteryGroup.setVisible(false)
        // The ranking panel appears only when rankingInfo has at least one user. Otherwise
        // infoGroup moves down 100 and lotteryGroup moves up 100 to cover its space.
        if (level.rankingInfo != null && level.rankingInfo.getUsers() != null && level.rankingInfo.getUsers().size > 0) {
            rankingView = RankItemBase(level.rankingInfo, ui.rankingGroup.width, ui.rankingGroup.height)
            ui.rankingGroup.addActor(rankingView)
        } else {
            ui.infoGroup.moveBy(0f, -100f)
            ui.lotteryGroup.moveBy(0f, 100f)
            ui.rankingGroup.setVisible(false)
        }
        // starItem must be set here because playRewardAnimation reads it with !! as the fallback
        // star target.
        starItem = TripleStarItem()
        items.add(starItem)
        layoutItems()
        slideIn()
        // The bottom buttons start hidden and 300 below their layout position; animateBottomIn
        // later shows them and moves them back up by 300.
        ui.bottomGroup.setVisible(false)
        ui.bottomGroup.addAction(Actions.sequence(Actions.moveBy(0f, -300f, 0f)))
    }

    /**
     * The label text and slot drawables are fetched once at construction, so act() only swaps
     * references each frame.
     */
    val rewardLabel = LorroLix.localization.getString("vstring/label_reward")
    val multiplier2Off = UiHelper.getDrawable("triple/x2Off")
    val multiplier3Off = UiHelper.getDrawable("triple/x3Off")
    val multiplier5Off = UiHelper.getDrawable("triple/x5Off")
    val multiplier2On = UiHelper.getDrawable("triple/x2On")
    val multiplier3On = UiHelper.getDrawable("triple/x3On")
    val multiplier5On = UiHelper.getDrawable("triple/x5On")
    override fun act(delta: Float) {
        super.act(delta)
        if (!running) return
        var lv = 1
        // rate is the cursor centre as a fraction of the lottery width. Five equal bands map to
        // multipliers 2, 3, 5, 3, 2; for example, centre 150 over width 300 gives 0.5, which is
        // band 3, x5.
        val rate = ui.cursor.getX(Align.center) / ui.lotteryGroup.width
        if (rate <= 0.2f) {
            lv = 1
            multiplier = 2
        } else if (rate <= 0.4f) {
            lv = 2
            multiplier = 3
        } else if (rate <= 0.6f) {
            lv = 3
            multiplier = 5
        } else if (rate <= 0.8f) {
            lv = 4
            multiplier = 3
        } else if (rate <= 1f) {
            lv = 5
            multiplier = 2
        }
        ui.watchAd.setText(rewardLabel + " x" + multiplier)
        // This is only a preview of the multiplied reward; level.rewardStars itself is not
        // changed.
        ui.rewardStartLabel.setText("+" + level.rewardStars * multiplier)

        //根据lv点亮对应的倍数图标
        ui.n1.setDrawable(multiplier2Off)
        ui.n2.setDrawable(multiplier3Off)
        ui.n3.setDrawable(multiplier5Off)
        ui.n4.setDrawable(multiplier3Off)
        ui.n5.setDrawable(multiplier2Off)
        // Exactly one slot is lit because every slot was just reset to its off image.
        when (lv) {
            1 -> ui.n1.setDrawable(multiplier2On)
            2 -> ui.n2.setDrawable(multiplier3On)
            3 -> ui.n3.setDrawable(multiplier5On)
            4 -> ui.n4.setDrawable(multiplier3On)
            5 -> ui.n5.setDrawable(multiplier2On)
        }
    }

    override fun bindListeners() {
        ui.next.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                val stage = stage
                val task = NextLevelRunnable(this@TripleSuccessDialog)
                val succTimes = PreferencesUtil.getInt(PlayerDataManager.getInstance().settingsPrefs, "succTimes")
                //显示评分对话框
                if (succTimes >= 20 && PlayerDataManager.getInstance().loadGameState().comment == 0) {
                    // Saving comment as 1 keeps the rate dialog from showing again. The next level
                    // waits for that dialog to close through its close callback.
                    val current = PlayerDataManager.getInstance().loadGameState()
                    val rateDialog = RateDialog().build(stage) as RateDialog
                    // The rate dialog starts fully transparent and fades in over 0.2 seconds.
                    rateDialog.setColor(Color.CLEAR)
                    rateDialog.addAction(Actions.alpha(1f, 0.2f, Interpolation.exp5))
                    current.comment = 1
                    PlayerDataManager.getInstance().saveGameState(current)
                    rateDialog.setCloseCallback(task)
                } else {
                    // Without the rate dialog, the next level starts immediately.
                    task.run()
                }
            }
        })
        ui.watchAd.addListener(WatchAdRewardListener(this))
        ui.close.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                // Challenge levels return to main screen index 2, normal levels to index 0.
                app.core2.ViewHelper.openMainScreen(if (level.challengeLevel != null) 2 else 0)
            }
        })
        ui.rank.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                app.core2.ViewHelper.openLeaderboard(0)
            }
        })
    }

    override fun bindUI() {
        ActorNamer.loadLayout(this, "ui/dialog/triple_success_dialog.xml")
        ui.levelLabel = findActor("levelLabel") as Label
        ui.rewardStartLabel = findActor("rewardStartLabel") as Label
        ui.bottomGroup = findActor("bottomGroup") as Group
        findActor("contentGroup") as Group
        findActor("dialogTitle") as Group
        ui.infoGroup = findActor("infoGroup") as Group
        ui.levelGroup = findActor("levelGroup") as Group
        ui.lotteryGroup = findActor("lotteryGroup") as Group
        ui.rankingGroup = findActor("rankingGroup") as Group
        findActor("rewardGroup") as Group
        ui.topGroup = findActor("topGroup") as Group
        ui.watchAd = findActor("watchAd") as ActionButton
        ui.cursor = findActor("cursor") as Image
        ui.n1 = findActor("n1") as Image
        ui.n2 = findActor("n2") as Image
        ui.n3 = findActor("n3") as Image
        ui.n4 = findActor("n4") as Image
        ui.n5 = findActor("n5") as Image
        ui.rank = findActor("rank") as Image
        ui.star = findActor("star") as Image
        ui.close = findActor("close") as ImageButton
        ui.next = findActor("next") as ButtonActor
    }

    override fun postProcessUI() {
        val stage = stage
        if (stage != null) {
            // topGroup is pinned to the stage top only when the dialog has a stage; otherwise it
            // keeps its layout position.
            UiHelper.alignToStage(ui.topGroup, stage, Align.top)
        }
    }

    override fun show() {
        super.show()
        setCanTouch(false)
        // Touch stays off until the delayed reward sequence finishes. Every path through
        // RewardStarter turns it back on.
        addAction(Actions.delay(1f, Actions.run(RewardStarter(this))))
    }

    /**
     * Runs after the one second delay. With no reward stars it skips the animation and goes
     * straight to recording, unlocking touch and showing the bottom buttons. Otherwise
     * RewardStarterDone does the same after the animation, first updating the ranking and
     * components.
     */
    inner class RewardStarter(private val dialog: TripleSuccessDialog?) : Runnable {
        override fun run() {
            val rewardStars = dialog!!.level.rewardStars
            if (rewardStars > 0) {
                playRewardAnimation(dialog, rewardStars, dialog.ui.star, RewardStarterDone(dialog))
            } else {
                recordResult(dialog)
                dialog.setCanTouch(true)
                animateBottomIn(dialog)
            }
        }
    }

    inner class RewardStarterDone(private val dialog: TripleSuccessDialog?) : Runnable {
        override fun run() {
            if (dialog!!.rankingView != null) {
                dialog.rankingView!!.updateRanking()
            }
            dialog.refreshComponents()
            recordResult(dialog)
            dialog.setCanTouch(true)
            animateBottomIn(dialog)
        }
    }

    /**
     * Touch stays off for the whole ad. It comes back on through AdCancelRunnable, which also
     * shows the button again, or through CollectRewardRunnable after the bonus animation.
     */
    inner class WatchAdRewardListener(private val dialog: TripleSuccessDialog) : ClickListener() {
        override fun clicked(event: InputEvent, x: Float, y: Float) {
            SoundPlayer.playSound("common/sound.button.click")
            // Clearing the cursor's actions freezes it, so act() keeps picking the same multiplier
            // that is paid out below.
            dialog.ui.cursor.clearActions()
            dialog.ui.watchAd.setVisible(false)
            dialog.setCanTouch(false)
            AdManager.showRewardAd(dialog.stage, AfterAdRunnable(), AdCancelRunnable())
        }

        inner class AdCancelRunnable : Runnable {
            override fun run() {
                dialog.ui.watchAd.setVisible(true)
                dialog.setCanTouch(true)
            }
        }

        inner class AfterAdRunnable : Runnable {
            override fun run() {
                // Animates rewardStars times multiplier; for example, 10 stars at x5 animate 50.
                playRewardAnimation(dialog, dialog.level.rewardStars * dialog.multiplier, dialog.ui.star, CollectRewardRunnable())
            }

            inner class CollectRewardRunnable : Runnable {
                override fun run() {
                    if (dialog.rankingView != null) {
                        dialog.rankingView!!.updateRanking()
                    }
                    dialog.refreshComponents()
                    dialog.setCanTouch(true)
                    // Unlike RewardStarterDone, this path does not call recordResult again; it
                    // only calls GameSaver.save.
                    GameSaver.save()
                }
            }
        }
    }

    companion object {
        /**
         * For challenge levels, it adds one to the item's times for this level index, creating the
         * item if needed, and saves the list. When the item is completed, it drops its pending key
         * and, if the whole month and mode is finished, stores Finished and adds a daily cup.
         * Normal levels raise tripleLevels only when this level number is higher, so replaying an
         * earlier level leaves it unchanged.
         */
        fun recordResult(dialog: TripleSuccessDialog?) {
            val level = dialog!!.level
            val activityTripleLevel = level.challengeLevel
            if (activityTripleLevel != null) {
                val challengeManager = ChallengeManager.getInstance()
                val month = activityTripleLevel.month
                val levelMode = activityTripleLevel.levelMode
                val challengeItems = challengeManager.getItems(month, levelMode)
                val levelIndex = activityTripleLevel.levelIndex
                var item = ChallengeManager.findItem(levelIndex, challengeItems)
                if (item == null) {
                    item = ChallengeItem()
                    item.levelIndex = levelIndex
                    challengeItems.add(item)
                }
                item.times++
                challengeManager.saveItems(month, levelMode, challengeItems)

                if (item.isCompleted()) {
                    if (challengeManager.isFinished(month, levelMode)) {
                        //更新每日奖杯数
                        val key = ChallengeManager.getFinishedKey(month, levelMode)
                        PreferencesUtil.putString(challengeManager.preferences, key, "Finished", true)
                        val data = PlayerDataManager.getInstance().loadGameState()
                        val user = data.user
                        user.setDailyCups(user.getDailyCups() + 1)
                        PlayerDataManager.getInstance().saveGameState(data)
                        GameSaver.save()
                    }
                    val key = ChallengeManager.getItemKey(month, levelMode, levelIndex)
                    val achievements = challengeManager.getPendingKeys()
                    if (achievements != null && achievements.contains(key)) {
                        achievements.remove(key)
                    }
                    challengeManager.savePendingKeys(achievements)
                }
            } else {
                val userData = PlayerDataManager.getInstance().loadGameState()
                val user = userData.user
                val tripleLevels = user.getTripleLevels()
                if (level.levelNumber > tripleLevels) {
                    user.setTripleLevels(level.levelNumber)
                }
                PlayerDataManager.getInstance().saveGameState(userData)
                GameSaver.save()
            }
        }

        fun playRewardAnimation(dialog: TripleSuccessDialog?, score: Int, img: Image, runnable: Runnable?) {
            // Stars start at the centre of img in stage coordinates. They fly to the player's head
            // in the ranking view when one exists, otherwise to the star item's image.
            val startPos = img.localToStageCoordinates(Vector2(img.width / 2, img.height / 2))
            val starTarget = dialog!!.starItem!!.getImgStageCoordinates()
            val userTarget = if (dialog.rankingView != null && dialog.rankingView!!.getUserHeadPosition() != null) dialog.rankingView!!.getUserHeadPosition() else starTarget
            // rewards.size sets how many items the sequence holds.
            val rewards = app.core2.ViewHelper.buildValues(score)
            val seq = object : ToastSequence(rewards.size) {
                override fun createItem() = UiHelper.createImage("interface/tripleStar")
            }
            seq.stepDelay = 0.1f
            seq.moveDuration = 0.3f
            seq.startPosition = startPos
            seq.endPosition = userTarget
            // The caller's runnable is wrapped in DelayedCallback as onFinish; this is how
            // RewardStarterDone and CollectRewardRunnable run.
            seq.completionListener = StarRewardListener(dialog, rewards)
            seq.onFinish = DelayedCallback(dialog, runnable)
            // The sequence goes on the stage rather than the dialog, so the stage coordinates
            // computed above line up.
            dialog.stage.addActor(seq)
            seq.start()
        }

        /**
         * Makes the group visible, undoes initUI's 300 downward offset over 0.2 seconds, then runs
         * StartShakeTask.
         */
        fun animateBottomIn(dialog: TripleSuccessDialog?) {
            dialog!!.ui.bottomGroup.addAction(
                Actions.sequence(
                    Actions.visible(true),
                    Actions.moveBy(0f, 300f, 0.2f, Interpolation.pow2),
                    Actions.run(StartShakeTask(dialog))
                )
            )
        }
    }
}
