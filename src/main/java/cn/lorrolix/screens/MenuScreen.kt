/*
 * Runs the start menu: it binds menu_screen.xml, opens the main screen at page 0 from the play
 * button, and opens the privacy URL from AppConfig when the label is tapped. Back toggles a
 * quit-confirm dialog. isLoading, set by showLoading and cleared by hideLoading, blocks both
 * clicks and turns back into hiding the loading image. afterRender pumps the asset manager until
 * it reports done.
 */
package cn.lorrolix.screens

import app.ads.AdManager
import app.ads.PlayerDataManager
import cn.lorrolix.frame.VGame
import cn.lorrolix.frame.VScreen
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.LorroLix
import app.core2.PreferencesUtil
import app.core2.AppConfig
import app.core2.GameLog
import app.core2.SoundPlayer
import app.core2.StringUtils
import app.core2.UiHelper
import dialog.ApkCrackDialog
import dialog.ConsentDialog
import app.dialog.QuitGameDialog
import app.handlers.ItemViewHolder
import app.core2.ViewHelper
import app.actors.ButtonActor

/**
 * 游戏初始菜单界面：
 * 1. 开始游戏按钮
 * 2. 隐私政策链接
 * 3. 返回键弹出退出确认
 */
class MenuScreen(game: VGame) : VScreen(game) {
    /**
     * This flag and quitGameDialog together track the open quit dialog. Both are reset on close,
     * cancel or a second back.
     */
    private var isShowingExitDialog = false
    private var quitGameDialog: QuitGameDialog? = null
    var ui: ItemViewHolder = ItemViewHolder()
    /**
     * Latch that stops calling assetManager.update once it has returned true.
     */
    private var setLoaded = false
    private var isLoading = false

    override fun initAudios() {
        SoundPlayer.initAudios()
    }

    override fun loadResources() {
    }

    override fun initScreenUIs() {
        setShowBannerBg(!AdManager.isAdRemoved())
        AdManager.toggleBanner(!AdManager.isAdRemoved())

        bindUI("ui/screen/menu_screen.xml")

        // Each actor is looked up by its name in menu_screen.xml, and the casts assume those
        // types.
        val root = stage!!.root
        ui.iconImage = root.findActor("loading") as Image
        ui.actionButton = root.findActor("play") as ButtonActor
        ui.titleLabel = root.findActor("privacyPolicy") as Label

        postProcessUI()
    }

    override fun bindListeners() {
        ui.actionButton.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                if (isLoading) return
                // Removes this listener, so repeated taps cannot open the main screen twice.
                ui.actionButton.clearListeners()
                SoundPlayer.playSound("common/sound.button.click")
                ViewHelper.openMainScreen(0)
            }
        })

        ui.titleLabel.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                if (isLoading) return

                SoundPlayer.playSound("common/sound.button.click")

                // An empty URL opens nothing. The log records whether openURI succeeded.
                val url = AppConfig.getInstance().getString("privacy_policy_url")
                if ((StringUtils.isNotEmpty(url))) {
                    GameLog.info("openURI() - url=$url, opened=" + Gdx.net.openURI(url))
                }
            }
        })
    }

    /**
     * Re-applies the banner state each time the menu is shown again.
     */
    override fun show() {
        super.show()
        setShowBannerBg(!AdManager.isAdRemoved())
        AdManager.toggleBanner(!AdManager.isAdRemoved())
    }

    /**
     * While loading, back only hides the loading image. With the quit dialog open, back closes it.
     * Otherwise back builds a new one.
     */
    override fun back() {
        SoundPlayer.playSound("common/sound.button.click")
        if (isLoading) {
            hideLoading()
        } else {
            if (isShowingExitDialog && quitGameDialog != null) {
                quitGameDialog!!.hide(null)
                quitGameDialog = null
                isShowingExitDialog = false
            } else {
                isShowingExitDialog = true
                val dialog = QuitGameDialog().build(stage) as QuitGameDialog
                quitGameDialog = dialog
                val onClose = object : Runnable {
                    override fun run() {
                        isShowingExitDialog = false
                        quitGameDialog = null
                    }
                }
                // The same runnable serves cancel and close, so the tracking state resets either
                // way.
                dialog.onCancel = (onClose)
                dialog.setCloseCallback(onClose)

                val onConfirm = object : Runnable {
                    override fun run() {
                        Gdx.app.exit()
                    }
                }
                dialog.onConfirm = (onConfirm)
            }
        }
    }

    override fun afterRender(delta: Float) {
        if (!setLoaded) {
            // update returns true once every queued asset has finished loading.
            val loaded = LorroLix.resourceLoader.assetManager.update()
            if (loaded) {
                setLoaded = true
            }
        }
    }

    private fun postProcessUI() {
        UiHelper.alignToStage(ui.titleLabel, stage, Align.topLeft)
    }

    private fun showErrorMsg(msg: String) {
        if (stage != null) {
            ViewHelper.showFailure(msg, stage)
        }
    }

    fun alertNetworkDialog() {
        showErrorMsg(LorroLix.localization.getString("vstring/msg_no_network"))
    }

    private fun showLoading() {
        ui.iconImage.isVisible = true
        isLoading = true
    }

    private fun hideLoading() {
        ui.iconImage.isVisible = false
        isLoading = false
    }

    /**
     * Returns true while the acceptConsent preference is false or missing.
     */
    private fun checkConsent(): Boolean {
        return !PreferencesUtil.getBoolean(
            PlayerDataManager.getInstance().settingsPrefs,
            "acceptConsent", false
        )
    }

    private fun showConsentDialog() {
        val consentDialog = ConsentDialog().build(stage) as ConsentDialog
    }

    private fun showApkCrackDialog() {
        val apkCrackDialog = ApkCrackDialog().build(stage) as ApkCrackDialog
    }

    companion object {
        const val key_willLogin: String = "willLogin"
        const val key_willSync: String = "willSync"
    }
}
