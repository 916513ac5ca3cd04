/*
 * Receives the billing result for a BuyVipDialog and applies it on the render thread. On success,
 * it switches the dialog to its purchased state, stores vip=1, hides the banner, refreshes the
 * MainScreen buttons, and reports VIP to the server for a logged-in player. On failure, it shows
 * the failed message.
 */
package app.dialog

import app.ads.AdConfigProvider
import app.ads.AdManager
import api.ApiConfig
import app.core2.GameLog
import app.core2.PreferencesUtil
import cn.lorrolix.frame.GameHolder
import cn.lorrolix.frame.VScreen
import cn.lorrolix.screens.MainScreen
import com.badlogic.gdx.Gdx
import com.lorrolix.common.LorroLix
import com.lorrolix.common.LorroLixCallback

class VipPurchaseCallback(val dialog: BuyVipDialog) :

    LorroLixCallback {

    override fun callback(callbackData: LorroLixCallback.CallbackData) {
        GameLog.info("callback() - callbackData=$callbackData")
        // Billing may answer off the render thread, and scene2d actors must be changed on that
        // thread, so the work is posted with Gdx.app.postRunnable.
        Gdx.app.postRunnable(object : Runnable {
            override fun run() {
                GameLog.info("callback.run() - callbackData.result=" + callbackData.result + ",callbackData=" + callbackData)
                if (callbackData.result) {
                    dialog.views.contentGroup.setVisible(false)
                    dialog.views.listGroup.setVisible(true)
                    GameLog.info("saveVip()")
                    PreferencesUtil.putInt(AdConfigProvider.getInstance().preferences, "vip", 1, true)
                    AdManager.toggleBanner(false)
                    GameHolder.get().setShowBannerBg(false)
                    val scr: VScreen? = GameHolder.get().getCurrScreen()
                    if (scr != null) {
                        if (scr is MainScreen) {
                            scr.refreshButtonsState()
                        }
                    }
                    if (dialog.gameUser.isLoggedIn()) {
                        GameLog.info("saveVip - gameUser.isLogined()")
                        ApiConfig.userService.setVip(
                            dialog.gameUser.user.getId(),
                            1,
                            VipSaveCallback()
                        )
                    }
                } else {
                    app.core2.ViewHelper.showFailure(LorroLix.localization.getString("vstring/msg_oper_failed"), dialog.stage)
                }
                // Runs for both outcomes, hiding the loading image and clearing purchasing so the
                // dialog's buttons and close work again.
                dialog.views.bgImage.setVisible(false)
                dialog.purchasing = false
            }
        })
    }
}
