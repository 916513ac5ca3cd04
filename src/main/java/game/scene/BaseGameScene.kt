/*
 * Builds and runs one level's play screen on a stage whose root already holds groups named
 * topGroup, bottomGroup, boosterGroup, comboGroup and centerGroup. Construction finds those
 * groups, then the init block creates the board, panels, extra-time button, combo panel, guide
 * layer and result screen. Play starts through startLevel, whose callbacks chain an optional time
 * bonus, a booster unlock dialog and the start of play. From then on, render advances elapsedTime
 * only while the level is started, not paused and not finished. Win, fail and time-up paths set
 * finished first and then hand over to effect callbacks and the result screen.
 */
package game.scene

import app.ads.AdConfigProvider
import app.ads.AdHelper
import app.ads.AdManager
import app.ads.PlayerDataManager
import app.cat.BoardView
import app.cat.GameContext
import app.cat.LevelModel
import app.cat.ResultHandler
import app.core2.ExplodeEffects
import app.core2.GameLog
import app.core2.PreferencesUtil
import app.core2.SoundPlayer
import app.dialog.BoosterDialog
import autoplay.AutoPlayUtil
import cn.lorrolix.entities.BoosterType
import cn.lorrolix.frame.VMap
import cn.lorrolix.frame.VStage
import com.badlogic.gdx.math.Interpolation
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Action
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.utils.Align
import config.GameConfig
import cubicle.NormalTile
import guide.GuideLayer
import app.level.LevelFactory
import app.actors.ProgressBar
import app.actors.SpineActor

abstract class BaseGameScene(levelState: LevelModel, stage: VStage) : GameContext {

    /**
     * The panel and view fields stay null until initViews fills them in during construction, so
     * the methods below unwrap them with !! on that basis.
     */
    @JvmField var controller: GameWorld? = null
    @JvmField var comboPanel: StarRewarder? = null
    @JvmField var boosterPanel: BoosterPanel? = null
    @JvmField var resultScreen: ResultScreen? = null
    @JvmField var extraTimeButton: TimeView? = null
    @JvmField var board: TopView? = null
    @JvmField val levelState: LevelModel = levelState
    @JvmField val stage: Stage = stage
    @JvmField var guideLayer: GuideLayer? = null
    @JvmField var boundsActor: Group? = null

    override fun getStage(): Stage {
        return stage
    }

    override fun getLevelState(): LevelModel {
        return levelState
    }

    override fun getResultHandler(): ResultHandler? {
        return resultScreen
    }

    override fun getControl(): GameWorld? {
        return controller
    }

    override fun getBoard(): BoardView? {
        return board
    }

    override fun getBoosterPanel(): BoosterPanel? {
        return boosterPanel
    }

    override fun getGuideLayer(): GuideLayer? {
        return guideLayer
    }

    /**
     * findActor returns a platform type, so assigning it to a non-null Group makes construction
     * throw if the stage lacks a group with this name; these fields must stay declared above the
     * init block so they are set before initViews uses them.
     */
    @JvmField val topGroup: Group =  stage.getRoot().findActor<Group>("topGroup")
    @JvmField val  bottomGroup: Group = stage.getRoot().findActor<Group>("bottomGroup")
    @JvmField val  boosterGroup: Group = stage.getRoot().findActor<Group>("boosterGroup")
    @JvmField val  comboGroup: Group = stage.getRoot().findActor<Group>("comboGroup")
    @JvmField val  centerGroup: Group = stage.getRoot().findActor<Group>("centerGroup")

    /**
     * Converts the middle of centerGroup from its local coordinates to stage coordinates; bonus
     * and win effects use the screen centre instead.
     */
    override fun getCenterPosition(): Vector2 {
        return centerGroup.localToStageCoordinates(
            Vector2(centerGroup.getWidth() / 2,
                centerGroup.getHeight() / 2
            )
        )
    }

    open fun runIfNotNull(task: Runnable?) {
        if (task != null) {
            task.run()
        }
    }

    open fun initBoard() {
        val view = TopView(this)
        view.setup()
        board = view
        topGroup.addActor(view)
    }

    /**
     * Called from render only while play is live, and needs initViews to have set board and
     * comboPanel.
     */
    open fun updateGame(delta: Float) {
        board!!.update(delta)
        comboPanel!!.update(delta)
    }

    /**
     * Throws a ClassCastException if the board's nameLabel is not a ProgressBar;
     * playAddTimeAnimation flies the time text toward this actor.
     */
    open val timeIcon: ProgressBar
        get() = board!!.views.nameLabel as ProgressBar

    /**
     * Runs as a chain of callbacks rather than in sequence: an optional 30-second bonus, then
     * showUnlockedBooster, then CheckNextStageRunnable, then afterGuide, then beginPlay.
     */
    fun startLevel() {
        // Only this closure sets started, so render leaves elapsedTime unchanged until the whole
        // chain has finished.
        val beginPlay = Runnable {
            levelState.started = true
            levelState.boardChanged = true
            if (AutoPlayUtil.enabled) {
                controller!!.start()
                AutoPlayUtil.start(this)
            } else {
                controller!!.prepare()
                val levelId: Int = levelState.levelNumber
                // Logs every one of the first 150 levels and every tenth level after that, so
                // level 160 is logged and level 155 is not.
                if (levelId <= 150 || levelId % 10 == 0) {
                    AdHelper.logEvent("lv_enter_$levelId")
                }
            }
        }
        val afterGuide: Runnable = Runnable {
            runIfNotNull(beginPlay)
        }
        val showUnlockedBooster = Runnable {
            val task = CheckNextStageRunnable(this, afterGuide)
            var booster: BoosterType? = null
            // Takes the first booster type whose unlockedLevel equals this level number; with no
            // match the chain goes straight on to the next-stage task.
            for (b in BoosterType.values()) {
                if (b.unlockedLevel == levelState.levelNumber) {
                    booster = b
                    break
                }
            }
            if (booster != null) {
                // The next-stage task continues only after the dialog closes, by way of
                // FlyBoosterRunnable.
                BoosterDialog(booster).build<BoosterDialog>(stage).setCloseCallback(FlyBoosterRunnable(this, booster, task))
            } else {
                task.run()
            }
        }
        AdConfigProvider.getInstance()
        if (AdConfigProvider.getStartBonusMode() == 1) {
            showTimeBonusThen(30, Start30Action(this, showUnlockedBooster))
        } else {
            showUnlockedBooster.run()
        }
    }

    /**
     * Setting finished first stops render from updating; the failed screen opens only when the
     * fail effect's callback runs.
     */
    open fun failLevel() {
        levelState.finished = true
        extraTimeButton!!.playOutAnimation()
        board!!.stopCountdown()
        SoundPlayer.playSound("triple/sound.game.fail")
        ExplodeEffects.addEffectWithCallback("game/failed", "idle",
            GameConfig.screenWidth / 2,
            GameConfig.screenHeight / 2,
            stage, Runnable {
                AdManager.onLevelFailed()
                resultScreen!!.showFailed()
            })
    }

    /**
     * Types other than "30", "" and "unlimitedTime" fall through both branches, so done never runs
     * for them.
     */
    override fun applyExtra(extra: VMap, done: Runnable?) {
        val type = extra["type"].toString()
        // A revive (escape and road, type "") continues as 30 s more.
        if ("30" == type || "" == type) {
            showTimeBonusThen(30, done)
        } else if ("unlimitedTime" == type) {
            playAddTimeAnimation("unlimited", ResumeRunnable(this, done))
        }
    }

    /**
     * Reason 1 plays the time-bomb effect and hands over to ContinueRunnable instead of failing;
     * any other reason goes straight to failLevel.
     */
    override fun onTimeUp(reason: Int) {
        if (reason == 1) {
            levelState.finished = true
            extraTimeButton!!.playOutAnimation()
            board!!.stopCountdown()
            SoundPlayer.playSound("triple/sound.game.fail")
            ExplodeEffects.addEffectWithCallback("game/timeBomb",
                "explode",
                GameConfig.screenWidth / 2,
                GameConfig.screenHeight / 2,
                stage,
                ContinueRunnable(this))
        } else {
            failLevel()
        }
    }

    /**
     * The bounds are strict, so a point exactly on an edge counts as outside: with a width of 400,
     * local x values of 0 and 400 both return false.
     */
    override fun isInsideBoard(stagePos: Vector2): Boolean {
        val area = boundsActor!!
        val localPos: Vector2 = area.stageToLocalCoordinates(stagePos)
        if (localPos.x > 0 && localPos.x < area.getWidth()) {
            if (localPos.y > 0 && localPos.y < area.getHeight()) {
                return true
            }
        }
        return false
    }

    /**
     * A combo within 8000 ms of the previous one adds to the count and pulses the panel; a later
     * one resets the combo. lastComboTime is updated in both cases, so a gap of 9 seconds resets
     * the count and starts a new window.
     */
    override fun onCombo() {
        val now: Long = System.currentTimeMillis()
        if (now - levelState.lastComboTime < 8000) {
            val widgets = comboPanel!!.widgets
            widgets.group.setVisible(true)
            comboPanel!!.model.comboCount++
           val combo = comboPanel!!.model.comboCount
            (widgets.label as Label).setText("Combo x $combo")
            // Shrinks the panel to 0.7, grows it to 1.5, then settles at 1, with each step taking
            // 0.1 s.
            widgets.group.addAction(
                Actions.sequence(
                    Actions.scaleTo(0.7f, 0.7f, 0.1f),
                    Actions.scaleTo(1.5f, 1.5f, 0.1f),
                    Actions.scaleTo(1f, 1f, 0.1f)
                )
            )
        } else {
            comboPanel!!.resetCombo()
        }
        levelState.lastComboTime = System.currentTimeMillis()
    }

    override fun flyStar(startPos: Vector2) {
         val star = SpineActor("common/starFly")
        star.setScale(0.7f)
        star.playAnimation("fly", false)
        // The explode animation is queued after fly and removes the star when it ends.
        star.queueAnimation("explode", false, 0f, RemoveOverlayRunnable(star))
        val widgets = comboPanel!!.widgets
        val target: Vector2 = widgets.icon.localToStageCoordinates(
            Vector2(
                widgets.icon.width / 2,
                widgets.icon.height / 2
            )
        )
        star.setPosition(startPos.x, startPos.y, Align.center)
        comboPanel!!.scene.stage.addActor(star)
        // Subtracting half the star's size makes the star's centre land on the centre of the combo
        // icon after 0.7 s; AddOneStarRunnable then credits the star to the panel.
        star.addAction(
            Actions.sequence(
                Actions.delay(0f),
                Actions.moveTo(
                    target.x - star.width / 2,
                    target.y - star.height / 2,
                    0.7f,
                    Interpolation.pow2In
                ),
                Actions.run(AddOneStarRunnable(comboPanel!!))
            )
        )
    }

    /**
     * Does nothing when no ad is ready or when the button is already active, so repeated calls do
     * not replay its enter animation.
     */
    override fun showExtraButton() {
        if (!AdManager.isAdReady()) {
            return
        }
        if (extraTimeButton!!.active) return
        extraTimeButton!!.setTouchable(Touchable.enabled)
        // The offer grows by 20 s for each extra time already taken and is capped at 100: counts
        // 0, 1, 2 and 3 give 40, 60, 80 and 100.
        var seconds: Int = extraTimeButton!!.state.extraTimeCount * 20 + 40
        if (seconds > 100) {
            seconds = 100
        }
        //设置按钮的图标
        val spine: SpineActor = extraTimeButton!!.animator.spine
        var skin: String = "30"
        when (seconds) {
            30 -> skin = "30"
            40 -> skin = "40"
            60 -> skin = "60"
            80 -> skin = "80"
            100 -> skin = "100"
            else -> skin = "30"
        }
        spine.setSkin(skin)
        extraTimeButton!!.active = true
        extraTimeButton!!.setVisible(true)
        spine.playAnimation("enter", false)
        spine.appendAnimation("idle", true)
    }

    /**
     * The rebuilt state keeps extraTimeCount from the current level so it carries across a restart.
     */
    override fun restartGame() {
        val levelFactory: LevelFactory = LevelFactory()
        val startLevel = levelFactory.createLevel(levelState.levelNumber)
        val newState = LevelModel(startLevel)
        newState.extraTimeCount = levelState.extraTimeCount
        newState.challengeLevel = levelState.challengeLevel
        app.core2.ViewHelper.playLevel(newState)
    }

    override fun useBooster(id: Int?) {
        controller!!.controller.boosterController.activate(id)
    }

    override fun onLevelReady() {
        controller!!.start()
    }

    /**
     * saveProgress runs before any fade starts. Each group needs its own Action instance because a
     * libGDX action belongs to only one actor.
     */
    override fun onWin() {
        levelState.finished = true
        if (extraTimeButton!!.active) {
            extraTimeButton!!.playOutAnimation()
        }
        saveProgress()
        var action: Action = Actions.sequence(Actions.delay(0.5f), Actions.alpha(0f, 0.2f))
        topGroup.addAction(action)
        action = Actions.sequence(Actions.delay(0.5f), Actions.alpha(0f, 0.2f))
        centerGroup.addAction(action)
        action = Actions.sequence(Actions.delay(0.5f), Actions.alpha(0f, 0.2f))
        bottomGroup.addAction(action)
        SoundPlayer.playSound("triple/sound.game.success")
        ExplodeEffects.addEffectWithCallback(
            "game/youWin",
            "idle",
            GameConfig.screenWidth / 2,
            GameConfig.screenHeight / 2,
            stage,
            Runnable { resultScreen!!.showWin() })
        // Runs 0.9 s later on the stage itself, so the success call does not depend on the win
        // effect's callback.
        action = Actions.sequence(
            Actions.delay(0.9f),
            Actions.run(FinishTask())
        )
        stage.addAction(action)
        val lv = levelState.levelNumber
        if (lv <= 150 || lv % 10 == 0) {
            AdHelper.logEvent("lv_succ_$lv")
        }
    }

    class FinishTask: Runnable {
        override fun run() {
            AdManager.onLevelSucceeded()
        }
    }

    /**
     * delta is added to elapsedTime only under all three conditions, so pausing or finishing the
     * level freezes the elapsed time.
     */
    override fun render(delta: Float) {
        if (levelState.started && !levelState.paused && !levelState.finished) {
            levelState.elapsedTime += delta
            updateGame(delta)
        }
    }

    abstract fun initPanels()

    /**
     * The order matters: the board must exist before anything reads timeIcon or the board views.
     * Because this runs from the base init block, a subclass's initPanels runs before that
     * subclass's own property initializers.
     */
    open fun initViews() {
        initBoard()
        initPanels()
        boosterPanel = BoosterPanel(this)
        boosterGroup.addActor(boosterPanel)
        initExtraButton()
        comboPanel = StarRewarder(this)
        comboGroup.addActor(comboPanel)
        guideLayer = GuideLayer(this)
        stage.addActor(guideLayer)
        resultScreen = ResultScreen(this)
    }

    /**
     * Places the extra-time button at an offset of (100, -50) in rowBg's local coordinates before
     * starting the level.
     */
    override fun showExtraTimeOffer() {
        val captionButton: ImageButton = board!!.views.rowBg as ImageButton
        val position: Vector2 = captionButton.localToStageCoordinates(Vector2(100f, -50f))
        extraTimeButton!!.setPosition(position.x, position.y)
        startLevel()
    }

    fun initExtraButton() {
        extraTimeButton = TimeView(this)
        stage.addActor(extraTimeButton)
        extraTimeButton!!.setVisible(false)
        // Reads extraTimeCount before increasing it, so the first use grants 40 s, matching the
        // amount the button shows; the level unpauses only after the bonus animation ends.
        extraTimeButton!!.finishCallback = Runnable {
            var seconds = 40 +
                    levelState.extraTimeCount * 20
            if (seconds > 100) {
                seconds = 100
            }
            showTimeBonusThen(seconds, Runnable {
                levelState.paused = false
            })
            levelState.extraTimeCount++
        }
    }

    /**
     * Winding elapsedTime back by the bonus and clearing finished lets render resume updates after
     * a time-up.
     */
    open fun addBonusTime(seconds: Int) {
        levelState.boardChanged = true
        levelState.finished = false
        levelState.elapsedTime -= seconds
        board!!.showStartingTime()
    }

    /**
     * Stars are those the combos brought; the combo count is cleared.
     */
    fun saveProgress() {
        val stars = levelState.rewardStars
        if (stars > 0) {
            GameLog.debug(
                "stars=" + stars
                        + ",combo=" + levelState.comboCount
            )
            comboPanel!!.rewardStars(stars)
            levelState.comboCount = 0
        }
        board!!.stopCountdown()
        val playerData = PlayerDataManager.getInstance()
        val data = playerData.settingsPrefs
        // Increments the stored succTimes count on every call, autoplay included; only
        // recordLevelResult is skipped under autoplay.
        PreferencesUtil.putInt(
            data, "succTimes", PreferencesUtil.getInt(
                data, "succTimes"
            ) + 1, true
        )
        if (!AutoPlayUtil.enabled) {
            playerData.recordLevelResult(levelState.levelNumber, true)
        }
    }

    fun playAddTimeAnimation(type: String, onFinished: Runnable) {
        val icon: Actor = timeIcon
        val origin: Vector2 = Vector2(
            GameConfig.screenWidth / 2,
            GameConfig.screenHeight / 2
        )
        // The text starts at the screen centre; AddTimeMoveAction carries it to the time icon and
        // runs onFinished. After idle, out is queued with a 0.6 s delay and AddTimeDoneAction.
        val text = SpineActor("game/addTime")
        text.setSkin(type)
        text.setPosition(origin.x, origin.y)
        stage.addActor(text)
        //非将时间icon按钮的位置转换到root坐标系，然后转换到当前stage的坐标系
        val destination: Vector2 = icon.localToStageCoordinates(
            Vector2(
                icon.width / 2,
                icon.height / 2
            )
        )
        GameLog.debug(
            "dest=" + destination
                    + ",,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,,"
        )
        text.playAnimation("enter", AddTimeMoveAction(text, destination, onFinished))
        text.appendAnimation("idle", false)
        text.queueAnimation(
            "out",
            false,
            0.6f,
            AddTimeDoneAction(text)
        )
    }

    /**
     * Only 30, 40, 60, 80 and 100 have their own skins; any other value shows the "30" skin but
     * still adds its real amount, so 50 shows "30" and adds 50 s.
     */
    fun showTimeBonusThen(seconds: Int, callback: Runnable?) {
        var type: String = "30"
        when (seconds) {
            30 -> type = "30"
            40 -> type = "40"
            60 -> type = "60"
            80 -> type = "80"
            100 -> type = "100"
            else -> type = "30"
        }
        // The time is added only when the animation finishes, and the callback runs after the
        // expired effects have been cleared.
        playAddTimeAnimation(type, Runnable {
            addBonusTime(seconds)
            // drop expired effects from the elements of active normal tiles
            for (b in levelState.boardItems) {
                if (b is NormalTile) {
                    if (!b.isActive()) {
                        continue
                    }
                    for (element in b.elements) {
                        val effect = element.effect
                        if (effect != null && effect.remaining <= 0) {
                            element.effect = null
                        }
                    }
                }
            }
            if (callback != null) {
                callback.run()
            }
        })
    }

    /**
     * Kept after every property declaration, because Kotlin runs initializers in source order and
     * initViews needs the groups above.
     */
    init {
        initViews()
    }
}
