package cn.lorrolix.frame

import com.badlogic.gdx.Gdx
import com.badlogic.gdx.Input
import com.badlogic.gdx.InputMultiplexer
import com.badlogic.gdx.ScreenAdapter
import com.badlogic.gdx.graphics.GL20
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch
import com.badlogic.gdx.math.Rectangle
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Stage
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.utils.viewport.StretchViewport

import app.core2.GameLog
import app.core2.UiHelper
import config.GameConfig
import app.core2.ViewHelper

/**
 * 内置屏幕
 */
open class VScreen(game: VGame) : ScreenAdapter() {

    @JvmField
    protected var stage: VStage? = null

    @JvmField
    protected var batch: Batch? = null

    @JvmField
    protected var game: VGame = game

    /**
     * 是否显示头部区域
     */
    private var showBannerBg: Boolean = false

    /**
     * 获取演员
     *
     * @param actorName 演员名称
     * @param <T>       类型
     * @return 演员
     */
    open fun <T : Actor> `$`(actorName: String): T? {
        return stage!!.root.findActor<T>(actorName)
    }

    open fun addActor(actor: Actor) {
        stage!!.addActor(actor)
    }

    open fun afterRender(delta: Float) {

    }

    open fun back() {

    }

    open fun beforeRender(delta: Float) {

    }

    /**
     * 绑定动作
     */
    open fun bindActions() {

    }

    open fun bindListeners() {

    }

    /**
     * 绑定UI界面
     *
     * @param uiFileName ui文件名称
     */
    open fun bindUI(uiFileName: String): Group {
        val actor = ViewHelper.loadLayout(uiFileName)
        stage!!.addActor(actor)
        UiHelper.adapt(actor)
        return actor
    }

    /**
     * 清除屏幕
     */
    open fun clearScreen() {
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f)
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT)
    }


    override fun dispose() {
        GameLog.info("dispose() - " + this.javaClass.name)
        if (stage != null) {
            stage!!.dispose()
            stage = null
        }
        if (batch != null) {
            batch!!.dispose()
            batch = null
        }
    }

    /**
     * 绘制横幅背景
     */
    open fun drawBannerBg() {
        if (game.bannerBg != null) {
            val batch = getBatch()!!
            batch.begin()
            batch.setColor(1f, 1f, 1f, 1f)
            game.bannerBg!!.setPosition(stage!!.width / 2 - game.bannerBg!!.width / 2, BANNER_BG_HEIGHT - game.bannerBg!!.height + GameConfig.bannerOffset)
            game.bannerBg!!.draw(batch, 1f)
            batch.end()
        }
    }

    /**
     * 获取演员
     *
     * @param actorName 演员名字
     * @param <T>       演员类型
     * @return 演员
     */
    open fun <T : Actor> findActor(actorName: String): T? {
        return `$`(actorName)
    }

    open fun getBatch(): Batch? {
        return batch
    }

    open fun getGame(): VGame {
        return game
    }

    open fun getStage(): Stage? {
        return stage
    }

    override fun hide() {
        if (stage != null) {
            stage!!.clear()
        }
    }

    /**
     * 初始化音频
     */
    open fun initAudios() {

    }

    /**
     * 初始化批处理类
     */
    open fun initBatch(): Batch {
        return PolygonSpriteBatch()
    }

    /**
     * 初始化属性
     */
    open fun initProperties() {

    }

    /**
     * 初始化当前场景的UI界面
     */
    open fun initScreenUIs() {

    }

    open fun initStage() {
        if (stage == null) {
            newStage()
        } else {
            resetStage()
        }
    }

    open fun isShowBannerBg(): Boolean {
        return showBannerBg
    }

    /**
     * 加载资源
     */
    open fun loadResources() {

    }

    /**
     * 创建新舞台
     */
    open fun newStage() {
        batch = initBatch()

        stage = VStage(StretchViewport(GameConfig.DESIGN_WIDTH, GameConfig.DESIGN_HEIGHT), batch)
        stage!!.root.setSize(GameConfig.DESIGN_WIDTH, GameConfig.DESIGN_HEIGHT)
        stage!!.viewport.update(Gdx.graphics.width, Gdx.graphics.height, true)
        if (showBannerBg) {
            stage!!.setNonResponsiveArea(Rectangle(0f, 0f, stage!!.width, BANNER_BG_HEIGHT + GameConfig.bannerOffset))
        }
    }

    override fun render(delta: Float) {
        clearScreen()
        renderWithoutClear(delta)

        //是否显示头部区域
        if (showBannerBg) {
            drawBannerBg()
        }
    }

    /**
     * 不清除屏幕，进行渲染
     */
    open fun renderWithoutClear(delta: Float) {
        beforeRender(delta)
        rendering(delta)
        afterRender(delta)
    }

    /**
     * 渲染
     */
    open fun rendering(delta: Float) {
        stage!!.draw()
        stage!!.act()
    }

    open fun resetStage() {
        stage!!.clear()
        stage!!.viewport.update(Gdx.graphics.width, Gdx.graphics.height, true)

    }

    override fun resize(width: Int, height: Int) {
        if (stage != null) {
            stage!!.viewport.update(Gdx.graphics.width, Gdx.graphics.height, true)
        }
    }

    /**
     * 设置上下文数据
     */
    open fun setContextMap(contextMap: Map<String, @JvmSuppressWildcards Any>?) {
        if (contextMap == null) return

        setContextMapInternal(contextMap)
    }

    /**
     * 内部设置上下文数据
     */
    open fun setContextMapInternal(contextMap: Map<String, Any>) {

    }

    /**
     * 设置输入处理类
     */
    open fun setInputProcessor() {
        val multiplexer = InputMultiplexer()
        multiplexer.addProcessor(object : InputMultiplexer() {
            override fun keyDown(keycode: Int): Boolean {
                if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
                    back()
                    return true
                }
                return false
            }
        })

        multiplexer.addProcessor(stage)
        Gdx.input.inputProcessor = multiplexer
        Gdx.input.setCatchKey(Input.Keys.BACK, true)
    }

    /**
     * 设置是否可触摸，只设置stage中的root
     */
    open var isCanTouch = true
        set(canTouch) {
            field = canTouch
            if (stage != null) {
                stage!!.root.touchable = if (canTouch) Touchable.enabled else Touchable.disabled
            }
        }

    open fun setShowBannerBg(showBannerBg: Boolean) {
        this.showBannerBg = showBannerBg
        if (stage != null) {
            if (showBannerBg) {
                stage!!.setNonResponsiveArea(Rectangle(0f, 0f, stage!!.width, BANNER_BG_HEIGHT + GameConfig.bannerOffset))
            } else {
                stage!!.setNonResponsiveArea(null)
            }
        }
    }

    override fun show() {
        initProperties()
        loadResources()

        initStage()

        initScreenUIs()

        bindListeners()
        bindActions()

        setInputProcessor()

        initAudios()
    }

    companion object {
        const val BANNER_BG_HEIGHT = 120f
    }
}
