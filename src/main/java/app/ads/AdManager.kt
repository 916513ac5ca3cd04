/*
 * Routes the game's ad requests to the LorroLix ad service, which each method casts to AdHandler
 * and drives by setting its callback and sending numbered empty messages. A reward ad is requested
 * only when the handler already holds a rewardAd. Its outcome returns through AdCallbackBridge,
 * which reposts it to the libGDX app thread before running the caller's success or failure
 * Runnable. Interstitials are paced by counters in the settings preferences and by remote-config
 * intervals, and are skipped while ads count as removed. With a null ad service every call does
 * nothing and readiness reads false.
 */
package app.ads

import app.core2.GameLog
import app.core2.PreferencesUtil
import app.core2.StringUtils
import app.platform.AdHandler
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.scenes.scene2d.Stage
import com.lorrolix.common.LorroLix
import com.lorrolix.common.LorroLixCallback
import app.core2.ViewHelper

object AdManager {

    @JvmStatic
    fun isAdReady(): Boolean {
        // Ready only when an ad service exists and its AdHandler holds a loaded reward ad; a null
        // service yields false.
        return LorroLix.adService?.let { adService ->
            (adService as AdHandler).rewardAd != null
        } ?: false
    }

    @JvmStatic
    fun isVideoReady(): Boolean = isAdReady()

    @JvmStatic
    fun isVideoAdReady(): Boolean = isAdReady()

    /**
     * The stage and both Runnables may be null; a null Runnable is skipped.
     */
    class AdCallbackBridge(private val stage: Stage?, private val onRewarded: Runnable?, private val onFailed: Runnable?) : LorroLixCallback {

        override fun callback(callbackData: LorroLixCallback.CallbackData?) {
            // Posting to the libGDX app thread keeps the failure popup and the Runnables on the
            // thread that owns the stage.
            Gdx.app.postRunnable(AdResultRunnable(callbackData));
        }

        inner class AdResultRunnable(private val data: LorroLixCallback.CallbackData?) : Runnable {
            override fun run() {
                if (this.data!!.result) {
                    onRewarded?.run()
                } else {
                    // The callback's msg is used as a localization key, and the text is shown on
                    // the given stage before onFailed runs.
                    ViewHelper.showFailure(LorroLix.localization.getString(this.data.msg), stage)
                    onFailed?.run()
                }
            }
        }
    }

    @JvmStatic
    fun showRewardAd(stage: Stage?, onRewarded: Runnable?, onFailed: Runnable?) {
        // With no reward ad loaded nothing is sent and neither Runnable ever runs.
        if (this.isAdReady()) {
            val callback = AdCallbackBridge(stage, onRewarded, onFailed)
            // The bridge is attached before the message is sent, so the handler has it when the
            // result is reported.
            LorroLix.adService?.let { adService ->
                (adService as AdHandler).callback = callback
                (adService as AdHandler).sendEmptyMessage(6)
            }
        }
    }

    @JvmStatic
    fun showVideo(stage: Stage?, onRewarded: Runnable?, onFailed: Runnable?) = showRewardAd(stage, onRewarded, onFailed)

    @JvmStatic
    fun isAdRemoved(): Boolean {
        // Ads count as removed if either the saved user flag or the VIP flag is 1.
        val data = PlayerDataManager.getInstance().loadGameState()
        if (data.user.removeAd == 1) {
            return true
        }
        AdConfigProvider.getInstance()
        return AdConfigProvider.getVipStatus() == 1
    }

    @JvmStatic
    fun onLevelFailed() {
        val plm = PlayerDataManager.getInstance()
        // The failure is counted and saved before the gate below, so failures accumulate even
        // while fewer than five successes are stored.
        val failTimes = PreferencesUtil.getInt(plm.settingsPrefs, "failTimes") + 1
        PreferencesUtil.putInt(plm.settingsPrefs, "failTimes", failTimes, true)

        if (PreferencesUtil.getInt(PlayerDataManager.getInstance().settingsPrefs, "succTimes") < 5) {
            return
        }
        val storedFailTimes = PreferencesUtil.getInt(PlayerDataManager.getInstance().settingsPrefs, "failTimes")
        var showAdPerLevelsFail = 1
        try {
            LorroLix.remoteConfigService?.getValue("showAdPerLevelsFail")?.let {
                if (StringUtils.isNotEmpty(it)) {
                    showAdPerLevelsFail = it.toInt()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        GameLog.debug("showAdPerLevelsFail=$showAdPerLevelsFail")

        // Example: a remote value of 3 shows an interstitial at failTimes 6 but not at 7. A value
        // of 0 or less never shows one, and an unparseable value throws in toInt, is caught, and
        // leaves the default 1.
        if (showAdPerLevelsFail > 0 && storedFailTimes % showAdPerLevelsFail == 0)
            showInterstitial()
    }

    @JvmStatic
    fun toggleBanner(show: Boolean) {
        LorroLix.adService?.let { adService ->
            if (show) {
                // Showing while ads are removed sends the same message as hiding, so message 1
                // goes out only for users who still see ads.
                if (this.isAdRemoved()) {
                    (adService as AdHandler).sendEmptyMessage(2)
                } else {
                    (adService as AdHandler).sendEmptyMessage(1)
                }
            } else {
                (adService as AdHandler).sendEmptyMessage(2)
            }
        }
    }

    @JvmStatic
    fun showInterstitial() {
        if (this.isAdRemoved()) {
            return
        }

        LorroLix.adService?.let { adService ->
            (adService as AdHandler).callback = null
            (adService as AdHandler).sendEmptyMessage(4)
        }
    }

    @JvmStatic
    fun onLevelSucceeded() {
        val succTimes = PreferencesUtil.getInt(PlayerDataManager.getInstance().settingsPrefs, "succTimes")
        // Successes start triggering interstitials only once the stored succTimes reaches 5.
        if (succTimes < 5) {
            return
        }
        var showAdPerLevelsSucc = 1
        try {
            LorroLix.remoteConfigService?.getValue("showAdPerLevelsSucc")?.let {
                if (StringUtils.isNotEmpty(it)) {
                    showAdPerLevelsSucc = it.toInt()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        GameLog.debug("showAdPerLevelsSucc=" + showAdPerLevelsSucc)

        // Example: an interval of 2 with succTimes 8 shows an interstitial; succTimes 9 does not.
        if (showAdPerLevelsSucc > 0 && succTimes % showAdPerLevelsSucc == 0) {
            showInterstitial()
        }
    }

}
