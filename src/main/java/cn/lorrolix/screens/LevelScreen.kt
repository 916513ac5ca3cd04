/*
 * Shows a scrollable grid of numbered level heads, up to MAX_LEVEL, and scrolls toward a chosen
 * level when shown. VScreen.show calls initProperties, which empties headList, before
 * initScreenUIs binds the layout, builds one LevelHead per level inside a ScrollPane and positions
 * it, so each show rebuilds the list. Clicking a head plays a sound and passes its number to
 * ViewHelper.setCurrentLevel. The back button returns to MainScreen. An optional positionLevel
 * from the context map picks the target level.
 */
package cn.lorrolix.screens

import cn.lorrolix.frame.GameHolder
import cn.lorrolix.frame.VGame
import cn.lorrolix.frame.VScreen
import cn.lorrolix.frame.VUtil

import com.badlogic.gdx.graphics.Color
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener

import app.util.LayoutUtil
import app.core2.ActorNamer
import app.core2.PreferencesUtil
import app.core2.SoundPlayer
import app.core2.UiHelper
import app.ads.PlayerDataManager
import app.handlers.LabelImageHolder
import app.handlers.LevelScreenUi
import app.core2.ViewHelper

/**
 * 关卡界面
 */
open class LevelScreen(game: VGame) : VScreen(game) {

    private lateinit var ui: LevelScreenUi
    // 内容分组中
    private lateinit var contentGroup: Group
    private lateinit var pane: ScrollPane
    // 关卡头部列表
    private lateinit var headList: ArrayList<LevelHead>
    /** 要定位到的关卡 */
    private var positionLevel: Int = 0

    private val color : Color

    init {

        ui = LevelScreenUi()

        headList = ArrayList()

        // One shared background color is applied to every level head.
        this.color = Color(56 / 255f, 193 / 255f, 118 / 255f, 1f)
    }

    private fun addListener(head: LevelHead) {
        head.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                goLevel(head.level)
            }
        })
    }

    private fun positionY() {
        // The target level comes from the saved tripleLevels count. With tripleLevels = 5 this
        // gives 6, and when no positionLevel is set the branch below raises it to 7. Both steps
        // clamp at MAX_LEVEL.
        var level = PreferencesUtil.getInt(PlayerDataManager.getInstance().settingsPrefs, "tripleLevels") + 1
        if (level >= MAX_LEVEL) {
            level = MAX_LEVEL
        }
        // A positive positionLevel from setContextMap replaces the value taken from saved
        // progress.
        if(positionLevel > 0){
            level = positionLevel
        } else {
            // The increment happens inside the condition, so level always grows by one here.
            if(++level > MAX_LEVEL){
                level = MAX_LEVEL
            }
        }

        // LevelHead names each group level<n>, so this lookup finds the target head. If no head
        // has that name, the scroll target is y = 0.
        val actor = contentGroup.findActor<Actor>("level$level")
        val v2 = if(actor == null) Vector2(0F, 0F) else actor.localToAscendantCoordinates(contentGroup, Vector2(0f, 0f))
        // For a head at y = 900 on a stage 1280 high, dY = 900 - 640 + 100 = 360.
        val dY = v2.y - stage!!.height / 2 + 100
        // The scroll is queued as a 0.05-second delayed action on the pane. It therefore runs from
        // the pane's act step and not during UI construction.
        pane.addAction(Actions.delay(0.05f, Actions.run(
            {
                pane.scrollTo(0F, dY, stage!!.width, stage!!.height)
            })))
    }

    override fun bindListeners() {
        ui.back.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                goBack()
            }
        })
    }

    /**
     * 获取关卡数
     *
     * @return 获取关卡数
     */
    open fun getLevels(): Int {
        return MAX_LEVEL
    }

    open fun goBack() {
        GameHolder.get().goScreen(MainScreen::class.java)
    }

    open fun goLevel(level: Int) {
        ViewHelper.setCurrentLevel(level)
    }

    open fun initLevels() {
        val levels = getLevels()

        // Levels are numbered from 1, matching the names that positionY looks up.
        for (i in 1..levels) {
            val levelHead = LevelHead(i)
            headList.add(levelHead)
            levelHead.setBgColor(color)
            addListener(levelHead)
        }
        contentGroup = Group()
        LayoutUtil.arrange(contentGroup, 10, 0F, 0F, *headList.toTypedArray())

        pane = ScrollPane(contentGroup)
        // The pane takes the content's width but the height of the layout's content area, so
        // content taller than that area is what scrolls.
        pane.setSize(contentGroup.width, ui.contentGroup.height)
        ui.contentGroup.addActor(pane)
        UiHelper.adapt(pane)
    }

    override fun initProperties() {
        headList.clear()
    }

    override fun initScreenUIs() {
        super.bindUI("ui/screen/level_screen.xml")
        ui.title = stage!!.root.findActor<Label>("title")
        ui.contentGroup = stage!!.root.findActor<Group>("contentGroup")
        ui.back = stage!!.root.findActor<ImageButton>("back")

        initTitle()
        initLevels()

        positionY()
    }

    open fun initTitle() {
        ui.title.setText("Triple Levels")
    }

    override fun setContextMap(contextMap: Map<String, Any>?) {
        if(contextMap == null){
            return
        }
        if (contextMap.containsKey("positionLevel")) {
            // The key is checked first, so a context without it keeps the previous positionLevel.
            positionLevel = VUtil.getIntValue(contextMap, "positionLevel", 1)
        }
    }

    //////////////////////////////
    ///////// <支持类>
    //////////////////////////////

    inner class LevelHead(internal val level: Int) : Group() {
        internal var ui: LabelImageHolder

        /**
         * Loads the levelHead layout into this group and shows the level number. It also names the
         * group level<n> so that positionY can find it.
         */
        init {
            ui = LabelImageHolder()
            bindUI()
            initUI()
            name = "level$level"
        }

        private fun bindUI() {
            ActorNamer.loadLayout(this, "levelHead")
        }

        private fun initUI() {
            ui.numLabel = findActor("numLabel")
            ui.currSelectBg = findActor("currSelectBg")
            ui.numLabel.setText(level)
        }

        /**
         * 设置背景颜色
         */
        fun setBgColor(bgColor: Color) {
            ui.currSelectBg.color = bgColor
        }
    }

    //////////////////////////////
    ///////// </支持类>
    //////////////////////////////

    companion object {

        private const val MAX_LEVEL =  1600// 最大关卡

        const val key_positionLevel =  "positionLevel"
    }


}
