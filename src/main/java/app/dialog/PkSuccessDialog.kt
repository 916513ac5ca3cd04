/*
 * Drives the PK result dialog and its reward sequence. show() blocks touch and, after one second,
 * RewardStarter either flies reward icons from the star to the ranking or score icon, or with no
 * reward saves and reveals the bottom panel at once; both paths save, restore touch and slide the
 * bottom panel up. The watch-ad button hides itself during a rewarded ad, replays the fly
 * animation on reward and reappears on cancel. Each nested Runnable keeps a reference to the
 * object that created it and reaches the dialog through that chain.
 */
package app.dialog

import app.ads.AdManager
import app.ads.GameSaver
import app.core2.ActorNamer
import app.core2.SoundPlayer
import app.core2.UiHelper
import app.handlers.PkSuccessDialogUi
import app.util.LayoutUtil
import app.leaderboard.HeadPanel
import app.leaderboard.PkScoreRankItem
import app.pk.PkGameState
import cn.lorrolix.ui.components.PkScoreItem
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.LorroLix

class PkSuccessDialog(val pkResult: PkGameState) : AnimatedDialog(false) {

	val ui = PkSuccessDialogUi()
	/**
	 * Set only when rankingInfo has at least one user; while null, the reward animation targets
	 * the score item's icon instead.
	 */
	var rankingView: PkScoreRankItem? = null

	class RewardStarter(val dialog: PkSuccessDialog) : Runnable {
		override fun run() {
			val reward = dialog.pkResult.rewardCount
			// A zero or negative reward skips the animation, so the save, touch restore and panel
			// reveal that RewardStarterDone would do happen here directly.
			if (reward > 0) {
				playRewardAnimation(dialog, reward, dialog.ui.star, RewardStarterDone(this))
			} else {
				GameSaver.save()
				dialog.setCanTouch(true)
				showPanel(dialog)
			}
		}
	}

	class RewardStarterDone(val starter: RewardStarter) : Runnable {
		override fun run() {
			// Runs once the fly sequence finishes, refreshing the ranking if one is shown and the
			// components before saving and unlocking.
			starter.dialog.rankingView?.updateRanking()
			starter.dialog.refreshComponents()
			GameSaver.save()
			starter.dialog.setCanTouch(true)
			showPanel(starter.dialog)
		}
	}

	class WatchAdListener(val dialog: PkSuccessDialog) : ClickListener() {
		override fun clicked(event: InputEvent, x: Float, y: Float) {
			SoundPlayer.playSound("common/sound.button.click")
			// Hiding the button and blocking touch keeps it from being pressed again while the ad
			// runs; WatchAdCancel undoes both, while the reward path leaves the button hidden.
			dialog.ui.watchAd.setVisible(false)
			dialog.setCanTouch(false)
			AdManager.showRewardAd(dialog.stage, WatchAdRewardRunner(this), WatchAdCancel(this))
		}
	}

	class WatchAdRewardRunner(val listener: WatchAdListener) : Runnable {
		override fun run() {
			// Uses the same rewardCount as the first animation, matching the "x2" label set in
			// initUI.
			playRewardAnimation(listener.dialog, listener.dialog.pkResult.rewardCount, listener.dialog.ui.star, WatchAdRewardDone(this))
		}
	}

	/**
	 * Unlike RewardStarterDone this does not call showPanel; it only refreshes, unlocks touch and
	 * saves.
	 */
	class WatchAdRewardDone(val runner: WatchAdRewardRunner) : Runnable {
		override fun run() {
			runner.listener.dialog.rankingView?.updateRanking()
			runner.listener.dialog.refreshComponents()
			runner.listener.dialog.setCanTouch(true)
			GameSaver.save()
		}
	}

	class WatchAdCancel(val listener: WatchAdListener) : Runnable {
		override fun run() {
			listener.dialog.ui.watchAd.setVisible(true)
			listener.dialog.setCanTouch(true)
		}
	}

	class CloseListener : ClickListener() {
		override fun clicked(event: InputEvent, x: Float, y: Float) {
			SoundPlayer.playSound("common/sound.button.click")
			app.core2.ViewHelper.openMainScreen(0)
		}
	}

	class RankListener : ClickListener() {
		override fun clicked(event: InputEvent, x: Float, y: Float) {
			SoundPlayer.playSound("common/sound.button.click")
			app.core2.ViewHelper.openLeaderboard(2)
		}
	}
	
	override fun show() {
		super.show()
		setCanTouch(false)
		// Touch stays off through this one-second delay and the whole reward animation; whichever
		// RewardStarter branch finishes turns it back on.
		addAction(Actions.delay(1f, Actions.run(RewardStarter(this))))
	}
	
	override fun bindUI() {
		ActorNamer.loadLayout(this, "ui/dialog/pk_success_dialog.xml")
		
		// These lookups run after loadLayout so the named actors exist; each name must match an id
		// in the layout XML.
		ui.rewardStartLabel = findActor("rewardStartLabel")
		ui.bottomGroup = findActor("bottomGroup")
		val contentGroup = findActor<Group>("contentGroup")
		ui.failGroup = findActor("failGroup")
		val headGroup = findActor<Group>("headGroup")
		ui.infoGroup = findActor("infoGroup")
		ui.rankingGroup = findActor("rankingGroup")
		val rewardGroup = findActor<Group>("rewardGroup")
		ui.topGroup = findActor("topGroup")
		ui.watchAd = findActor("watchAd")
		val headImg = findActor<Image>("headImg")
		ui.rank = findActor("rank")
		ui.star = findActor("star")
		ui.close = findActor("close")
		ui.next = findActor("next")
	}
	
	override fun initUI() {
		ui.rewardStartLabel.setText(pkResult.rewardCount)
		ui.watchAd.setText(LorroLix.localization.getString("vstring/label_reward") + " x2")
		
		pkScoreItem = PkScoreItem()
		items.add(pkScoreItem)
		layoutItems()
		slideIn()
		
		val failedPlayerPanels = ArrayList<Actor>()
		// Only rankings with bonusEnabled false get a HeadPanel; for example three rankings with
		// one disabled yield a single panel, centred in failGroup.
		for (robot in pkResult.rankings) {
			if (!robot.bonusEnabled) {
				failedPlayerPanels.add(HeadPanel(robot))
			}
		}
		val panelGroup = Group()
		LayoutUtil.arrange(panelGroup, 0f, 0f, *failedPlayerPanels.toTypedArray())
		ui.failGroup.addActor(panelGroup)
		UiHelper.centerInParent(panelGroup)
		
		val leaderboard = pkResult.rankingInfo
		// With no leaderboard or an empty user list the ranking area is hidden, infoGroup moves
		// down 100 and watchAd moves up 100.
		if (leaderboard != null && leaderboard.getUsers() != null && leaderboard.getUsers()!!.size > 0) {
			val rankItem = PkScoreRankItem(leaderboard, ui.rankingGroup.width, ui.rankingGroup.height)
			rankingView = rankItem
			ui.rankingGroup.addActor(rankItem)
		} else {
			ui.infoGroup.moveBy(0f, -100f)
			ui.watchAd.moveBy(0f, 100f)
			ui.rankingGroup.isVisible = false
		}
		
		ui.bottomGroup.isVisible = false
		// A zero-duration moveBy pushes the hidden panel 300 down, so showPanel's +300 over 0.2
		// seconds returns it to its layout position.
		ui.bottomGroup.addAction(Actions.sequence(Actions.moveBy(0f, -300f, 0f)))
	}
	
	override fun postProcessUI() {
		val stage = this.stage
		// Alignment is skipped while the dialog has no stage.
		stage?.let { UiHelper.alignToStage(ui.topGroup, it, Align.top) }
	}
	
	override fun bindListeners() {
		ui.next.addListener(object : ClickListener() {
			override fun clicked(event: InputEvent, x: Float, y: Float) {
				SoundPlayer.playSound("common/sound.button.click")
				PkMatchingDialog().build<PkMatchingDialog>(stage)
			}
		})
		
		ui.watchAd.addListener(WatchAdListener(this))
		ui.close.addListener(CloseListener())
		ui.rank.addListener(RankListener())
	}
	
	companion object {
		/**
		 * Starts at the star image's centre in stage coordinates and ends at the ranking icon when
		 * rankingView supplies one, otherwise at the score item's image. buildValues turns the
		 * reward into a list whose size sets the item count, launched 0.1 seconds apart with
		 * 0.3-second flights.
		 */
		fun playRewardAnimation(dialog: PkSuccessDialog, leaderboardReward: Int, starImage: Image, onFinish: Runnable) {
			val starBounds = starImage.localToStageCoordinates(Vector2(starImage.width / 2f, starImage.height / 2f))
			val scoreIconPosition = dialog.pkScoreItem.getImgStageCoordinates()
			
			val endPosition = if (dialog.rankingView != null && dialog.rankingView!!.getIconPosition() != null) 
				dialog.rankingView!!.getIconPosition() else scoreIconPosition
			val rewardList = app.core2.ViewHelper.buildValues(leaderboardReward)
			
			val sequence = PkScoreGroup(rewardList.size)
			sequence.stepDelay = 0.1f
			sequence.moveDuration = 0.3f
			sequence.startPosition = starBounds
			sequence.endPosition = endPosition
			sequence.completionListener = RewardGainListener(dialog, rewardList)
			sequence.onFinish = RewardFlyFinish(dialog, onFinish)
			
			dialog.stage.addActor(sequence)
			sequence.start()
		}
		
		fun showPanel(dialog: PkSuccessDialog) {
			// The group is made visible before it slides up 300 with pow2 easing, and
			// BottomPanelShown runs after the move.
			dialog.ui.bottomGroup.addAction(Actions.sequence(
				Actions.visible(true),
				Actions.moveBy(0f, 300f, 0.2f, Interpolation.pow2),
				Actions.run(BottomPanelShown(dialog))))
		}
	}
}
