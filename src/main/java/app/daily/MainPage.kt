/*
 * Drives the main menu panel. bindUI loads the layout and centres it in the overlay, initUI puts
 * the party panel inside the more-games group, bindListeners wires the buttons, and onShow
 * refreshes the level label and the side buttons. Level progress is read from "tripleLevels" in
 * the settings prefs, and the level to play is that value plus one, capped at 1600. The side
 * buttons are restacked by layoutButtons on every show and whenever the VIP, beginner-pack or
 * more-games dialog closes. partyPanel is set in initUI and read by bindListeners, so initUI must
 * run before bindListeners.
 */
package app.daily

import app.ads.PlayerDataManager
import config.GameConfig
import app.core2.GameLog
import app.core2.PreferencesUtil
import app.core2.SoundPlayer
import app.core2.UiHelper
import app.core2.ViewHelper
import app.dialog.BuyBeginnerPackDialog
import app.dialog.BuyVipDialog
import app.dialog.MoreGamesDialog
import app.dialog.PkMatchingDialog
import app.effect.BubbleToast
import app.handlers.MainPageWidgets
import app.level.LevelFactory
import app.party.PartyPanel
import cn.lorrolix.frame.GameHolder
import cn.lorrolix.frame.VScreen
import cn.lorrolix.screens.LevelScreen
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.LorroLix
import guide.ui.GuideManager

/**
 * 主页面面板
 * 
 * 负责显示游戏主界面，包括：
 * - 关卡和派对模式按钮
 * - VIP 和新手礼包按钮
 * - 更多游戏按钮
 * - 派对来袭提醒
 */
class MainPage(overlay: Group, screen: VScreen) : DialogPanel(overlay, screen) {
    /**
     * Its actor fields are resolved by bindActors in bindUI, so every other method depends on
     * bindUI having run first.
     */
    private val widgets = MainPageWidgets()

    /**
     * Assigned only in initUI; bindListeners and PartyButtonListener read it, and reading it
     * before initUI throws UninitializedPropertyAccessException.
     */
    private lateinit var partyPanel: PartyPanel

    override fun initUI() {
        partyPanel = PartyPanel()
        widgets.moreGamesGroup.addActor(partyPanel)
        UiHelper.centerInParent(partyPanel)
        // 检测PartyMode是否已激活
        val settingsPrefs = PlayerDataManager.getInstance().settingsPrefs
        // The default is true, so the reminder is visible for a player who has never stored the
        // key.
        val partyModeActive = PreferencesUtil.getBoolean(settingsPrefs, "partyMode", true)
        widgets.partyReminder.isVisible = partyModeActive
    }

    override fun bindUI() {
        val rootWidget = ViewHelper.loadLayout("ui/page/main_page.xml")
        widgets.bindActors(rootWidget)
        val screenSize = overlay
        // The panel takes the overlay's full size before the root is centred within it.
        setSize(screenSize.getWidth(), screenSize.getHeight())
        // Centres the layout: with an overlay of 720x1280 and a root of 600x1000, the root lands
        // at (60, 140); a null layout throws here through the !!.
        rootWidget!!.setPosition(getWidth() / 2f - rootWidget.getWidth() / 2f, getHeight() / 2f - rootWidget.getHeight() / 2f)
        addActor(rootWidget)
    }

    override fun bindListeners() {
        widgets.levelButton.addListener(object : ActorGestureListener() {
            override fun tap(event: InputEvent, x: Float, y: Float, count: Int, button: Int) {
                SoundPlayer.playSound("common/sound.button.click")

                // 检查是否已到最后一关
                val settingsPrefs = PlayerDataManager.getInstance().settingsPrefs
                // The stored value plus one is the level that is opened: 1599 opens 1600, while
                // 1600 falls through to the coming-soon toast.
                val currentLevel = PreferencesUtil.getInt(settingsPrefs, "tripleLevels")
                // This must match the 1600 cap in onShow, or the label and the tap would disagree
                // about the last level.
                val maxLevel = 1600
                if (currentLevel < maxLevel) {
                    ViewHelper.setCurrentLevel(currentLevel + 1)
                } else {
                    // 已到最后一关，显示提示
                    val pos = widgets.levelButton.localToStageCoordinates(
                        Vector2(widgets.levelButton.getWidth() / 2f, 80f)
                    )
                    BubbleToast.show(
                        LorroLix.localization.getString("vstring/msg_coming_soon"),
                        pos.x, pos.y, stage
                    )
                }
            }

            // The jump to LevelScreen happens only when GameConfig.unlocked is set, but true is
            // returned either way, so the long press is always consumed.
            override fun longPress(actor: Actor?, x: Float, y: Float): Boolean {
                if (GameConfig.unlocked) {
                    GameHolder.get().goScreen(LevelScreen::class.java)
                }
                return true
            }
        })
        widgets.partyButton.addListener(object : ActorGestureListener() {
            override fun tap(event: InputEvent?, x: Float, y: Float, count: Int, button: Int) {
                SoundPlayer.playSound("common/sound.button.click")

                // 检查是否达到派对模式要求的关卡
                val settingsPrefs = PlayerDataManager.getInstance().settingsPrefs
                // With a stored value of 5 the level is 6 and the dialog opens; with 4 it is 5,
                // and the toast reports that level 6 is required.
                val currentLevel = PreferencesUtil.getInt(settingsPrefs, "tripleLevels") + 1

                if (currentLevel >= 6) {
                    // 达到要求，打开派对模式对话框
                    PkMatchingDialog().build<PkMatchingDialog>(stage)
                } else {
                    // 未达到要求，显示提示
                    val pos = widgets.partyButton.localToStageCoordinates(
                        Vector2(widgets.partyButton.getWidth() / 2f, 80f)
                    )
                    BubbleToast.show(
                        LorroLix.localization.formatString("vstring/msg_unlock_level", 6),
                        pos.x, pos.y, stage
                    )
                }
            }
        })
        widgets.vipButton.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                // Restacks the side buttons when the dialog closes, so a change made in it is
                // shown without reopening the page.
                val callback = Runnable { layoutButtons() }
                (BuyVipDialog().build(screenStage) as BuyVipDialog).setCloseCallback(callback)
            }
        })
        widgets.beginnerPackButton.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent?, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                val callback = Runnable { layoutButtons() }
                (BuyBeginnerPackDialog().build(screenStage) as BuyBeginnerPackDialog).setCloseCallback(callback)
            }
        })
        // The whole party panel acts as the button that opens the more-games dialog.
        partyPanel.addListener(PartyButtonListener(this))
    }

    override fun onShow(ongoing: MutableMap<String?, Any?>?) {
        isVisible = true
        val settingsPrefs = PlayerDataManager.getInstance().settingsPrefs
        val level = PreferencesUtil.getInt(settingsPrefs, "tripleLevels")
        // The icon is reset first, so it stays hidden on the coming-soon label and when loading
        // the level fails.
        widgets.hardIcon.isVisible = false
        if (level < 1600) {
            val dispLevel = level + 1  // 显示的关卡号
            widgets.levelLabel.setText("Level " + dispLevel)
            // 检查是否为困难关卡
            try {
                val levelData = LevelFactory().createLevel(dispLevel)
                // A level counts as hard exactly when its step limit is 1.
                widgets.hardIcon.isVisible = (levelData.stepLimit == 1)
            } catch (e: Exception) {
                e.printStackTrace()
                GameLog.error("关卡文件错误, level=" + dispLevel)
            }
        } else {
            widgets.levelLabel.setText(LorroLix.localization.getString("vstring/msg_coming_soon"))
        }

        layoutButtons()
    }

    override fun onClose() {
        // Starting the main guide on close hands it the whole stage root rather than this panel.
        GuideManager.getInstance().startGuide("guide_main", stage.getRoot(), null)
    }

    override fun postProcessUI() {
        // Alignment is made against the screen stage, so these groups follow the screen edges
        // instead of the centred layout.
        UiHelper.alignToStage(widgets.rightGroup, screenStage, Align.topRight)
        UiHelper.alignToStage(widgets.buttonGroup, screenStage, Align.bottom)
    }

    /**
     * Stacks the visible side buttons from the top of rightGroup downward with a 30-unit gap. With
     * a height of 600 and buttons 100 high, the beginner pack sits at 470, VIP at 340 and more
     * games at 210.
     */
    private fun layoutButtons() {
        val gameState = PlayerDataManager.getInstance().loadGameState()
        val user = gameState.user
        val visibleButtons: MutableList<Actor?> = ArrayList<Actor?>()
        // Only the value 1 hides the button; null or any other value shows it, which matches
        // ShopPage listing the pack when the value is null or 0.
        if (user.beginnerPack != null && user.beginnerPack == 1) {
            widgets.beginnerPackButton.isVisible = false
        } else {
            visibleButtons.add(widgets.beginnerPackButton)
            widgets.beginnerPackButton.isVisible = true
        }

        visibleButtons.add(widgets.vipButton)
        widgets.vipButton.isVisible = true

        visibleButtons.add(widgets.moreGamesGroup)
        widgets.moreGamesGroup.isVisible = true

        // position buttons
        var pos = widgets.rightGroup.getHeight()


        for (i in visibleButtons.indices) {
            val actor: Actor? = visibleButtons.get(i)
            // Every entry is a non-null widget, so the !! cannot fail; each step subtracts the
            // actor's height plus the gap before placing it.
            pos -= actor!!.getHeight() + 30f
            actor.setY(pos)
        }
    }

    /**
     * 派对按钮监听器
     */
    internal class PartyButtonListener(private val main: MainPage) : ClickListener() {
        /**
         * On close, the new-game icon is refreshed from "newGame_TriplePenguin", which defaults to
         * true, and the side buttons are restacked.
         */
        override fun clicked(event: InputEvent?, x: Float, y: Float) {
            SoundPlayer.playSound("common/sound.button.click")

            val closeCallback = object : Runnable {
                override fun run() {
                    val settingsPrefs = PlayerDataManager.getInstance().settingsPrefs
                    val newGameFlag = PreferencesUtil.getBoolean(settingsPrefs, "newGame_TriplePenguin", true)
                    main.partyPanel.header.newGameIcon.isVisible = newGameFlag
                    main.layoutButtons()
                }
            }
            (MoreGamesDialog().build(main.screenStage) as MoreGamesDialog).setCloseCallback(closeCallback)
        }
    }
    
    companion object {
        const val defaultIndex = 0
    }
}
