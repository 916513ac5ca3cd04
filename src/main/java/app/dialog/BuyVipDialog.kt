/*
 * Presents the VIP subscription offer and starts a purchase when the weekly, monthly or yearly
 * control is tapped. Construction hides the banner and remembers its background flag, which hide()
 * puts back. The layout is loaded in bindUI, then looked up and filled with prices in initUI, and
 * sized against the stage in postProcessUI. launchPurchase shows the loading image, sets
 * purchasing and hands a VipPurchaseCallback to the billing client, whose result clears purchasing
 * again. While purchasing is true, the close, plan, terms and privacy handlers return without
 * doing anything.
 */
package app.dialog

import app.ads.AdConfigProvider
import app.ads.AdManager
import app.ads.PlayerDataManager
import app.billing.BillingClient
import app.core2.ActorNamer
import app.core2.AppConfig
import app.core2.GameLog
import app.core2.SoundPlayer
import app.core2.StringUtils
import app.core2.UiHelper
import app.handlers.ScreenViews
import app.level.Player
import app.services.BillingService
import app.actors.ButtonActor
import app.util.LayoutUtil
import cn.lorrolix.entities.BuyCoinType
import cn.lorrolix.frame.BaseDialog
import cn.lorrolix.frame.GameHolder
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.LorroLix

/**
 * VIP 订阅购买对话框
 */
class BuyVipDialog(mode: Int) : BaseDialog() {

    lateinit var views: ScreenViews
    lateinit var gameUser: Player
    lateinit var weeklyPrice : String
    lateinit var monthlyPrice : String
    lateinit var yearlyPrice : String

    lateinit var descScrollPane: ScrollPane
    lateinit var descContent: Group
    /**
     * Set by launchPurchase and cleared by VipPurchaseCallback once billing answers. It blocks the
     * close, plan and link handlers, so a second purchase or a dismissal cannot start while one is
     * pending.
     */
    var purchasing: Boolean = false
    /**
     * Banner-background flag captured at construction so hide() can restore it.
     */
    var savedShowBannerBg: Boolean
    /**
     * init leaves this false, which makes initUI hide the monthYearGroup actor and move weekGroup
     * down by 50 units.
     */
    var freeTrialAvailable: Boolean

    init {
        this.savedShowBannerBg = false
        this.freeTrialAvailable = true
        this.freeTrialAvailable = false
        // Read before the banner is hidden, so hide() restores the state that was in effect when
        // the dialog opened.
        savedShowBannerBg = GameHolder.get().isShowBannerBg()
        AdManager.toggleBanner(false)
        GameHolder.get().setShowBannerBg(false)
    }

    constructor() : this(0)

    override fun bindCommonListeners() {
        // Ignored while purchasing, so the dialog cannot be closed under a pending billing flow.
        bindClickListener(close, Runnable {
            if (purchasing) {
                return@Runnable
            }
            SoundPlayer.playSound("common/sound.button.click")
            hide(closeCallback)
        })
    }

    /**
     * The views fields do not match the layout names. As assigned in initUI, lineImage is the
     * "week" actor, startButton is "month", quitButton is "year", subtitleLabel is "termsOfUse",
     * titleLabel is "privacyPolicy", hintLabel is "restorePurchases" and countLabel is
     * "manageSubs".
     */
    override fun bindListeners() {
        views.lineImage.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                if (purchasing) {
                    return
                }
                SoundPlayer.playSound("common/sound.button.click")
                launchPurchase(this@BuyVipDialog, BuyCoinType.weekly)
            }
        })
        views.startButton.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                if (purchasing) {
                    return
                }
                SoundPlayer.playSound("common/sound.button.click")
                launchPurchase(this@BuyVipDialog, BuyCoinType.monthly)
            }
        })
        views.quitButton.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                if (purchasing) {
                    return
                }
                SoundPlayer.playSound("common/sound.button.click")
                launchPurchase(this@BuyVipDialog, BuyCoinType.yearly)
            }
        })
        views.subtitleLabel.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                if (purchasing) {
                    return
                }
                SoundPlayer.playSound("common/sound.button.click")
                // The URL comes from AppConfig and is opened only when it is non-empty; with an
                // empty value, the tap does nothing beyond the click sound.
                val url = AppConfig.getInstance().getString("terms_of_use_url")
                if (StringUtils.isNotEmpty(url)) {
                    Gdx.net.openURI(url)
                }
            }
        })
        views.titleLabel.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                if (purchasing) {
                    return
                }
                SoundPlayer.playSound("common/sound.button.click")
                val url = AppConfig.getInstance().getString("privacy_policy_url")
                if (StringUtils.isNotEmpty(url)) {
                    Gdx.net.openURI(url)
                }
            }
        })
        // Restore and manage-subscription taps are not guarded by purchasing.
        views.hintLabel.addListener(RestoreListener())
        views.countLabel.addListener(ManageSubsListener())
    }

    override fun bindUI() {
        ActorNamer.loadLayout(this, "ui/dialog/buy_vip_dialog.xml")
    }

    override fun hide(runnable: Runnable?) {
        // When ads have been removed, the banner stays hidden whatever the saved flag says.
        // Otherwise the state captured in init is put back before the base class hides the dialog.
        val showBannerBg = if (AdManager.isAdRemoved()) false else savedShowBannerBg
        AdManager.toggleBanner(showBannerBg)
        GameHolder.get().setShowBannerBg(showBannerBg)
        super.hide(runnable)
    }

    override fun initProperties() {
        // initUI reads the three price strings set here, so this must run before it.
        gameUser = PlayerDataManager.getInstance().loadGameState()
        // Each price comes from LayoutUtil.getPriceText, given the product id and a string of "$"
        // plus the enum's price; for example, a price of 4.99 passes "$4.99".
        weeklyPrice =  BuyCoinType.weekly.let { t->LayoutUtil.getPriceText(t.produceId,
            "$"+t.price) }
        monthlyPrice =  BuyCoinType.monthly.let { t->LayoutUtil.getPriceText(t.produceId,
            "$"+t.price) }
        yearlyPrice =  BuyCoinType.yearly.let { t->LayoutUtil.getPriceText(t.produceId,"$"+t.price) }
    }

    override fun initUI() {
        views = ScreenViews()
        // These lookups cast directly, so an actor that is missing from buy_vip_dialog.xml, or is
        // of another type, throws here.
        views.titleLabel = findActor("privacyPolicy") as com.badlogic.gdx.scenes.scene2d.ui.Label
        views.subtitleLabel = findActor("termsOfUse") as com.badlogic.gdx.scenes.scene2d.ui.Label
        views.startButton = findActor("month") as ButtonActor
        views.quitButton = findActor("year") as ButtonActor
        views.scoreLabel = findActor("descLabel") as com.badlogic.gdx.scenes.scene2d.ui.Label

        views.bottomGroup = findActor("bottomGroup") as com.badlogic.gdx.scenes.scene2d.Group
        views.contentGroup = findActor("buttonGroup") as com.badlogic.gdx.scenes.scene2d.Group
        views.tabGroup = findActor("descGroup") as com.badlogic.gdx.scenes.scene2d.Group
        val infoGroup = findActor("infoGroup") as com.badlogic.gdx.scenes.scene2d.Group
        val manageGroup = findActor("manageGroup") as com.badlogic.gdx.scenes.scene2d.Group
        val manageSubsGroup = findActor("manageSubsGroup") as com.badlogic.gdx.scenes.scene2d.Group
        val monthGroup = findActor("monthGroup") as com.badlogic.gdx.scenes.scene2d.Group
        views.topGroup = findActor("monthYearGroup") as com.badlogic.gdx.scenes.scene2d.Group
        val restoreGroup = findActor("restoreGroup") as com.badlogic.gdx.scenes.scene2d.Group
        views.listGroup = findActor("resultGroup") as com.badlogic.gdx.scenes.scene2d.Group
        views.footerGroup = findActor("weekGroup") as com.badlogic.gdx.scenes.scene2d.Group
        val yearGroup = findActor("yearGroup") as com.badlogic.gdx.scenes.scene2d.Group
        views.iconImage = findActor("descBg") as com.badlogic.gdx.scenes.scene2d.ui.Image
        views.bgImage = findActor("loading") as com.badlogic.gdx.scenes.scene2d.ui.Image
        views.lineImage = findActor("week") as com.badlogic.gdx.scenes.scene2d.ui.Image

        val closeButton = findActor("close") as com.badlogic.gdx.scenes.scene2d.ui.ImageButton

        val infoLabel = findActor("infoLabel") as com.badlogic.gdx.scenes.scene2d.ui.Label

        views.valueLabel = findActor("lb_removeAd") as com.badlogic.gdx.scenes.scene2d.ui.Label
        views.countLabel = findActor("manageSubs") as com.badlogic.gdx.scenes.scene2d.ui.Label
        views.hintLabel = findActor("restorePurchases") as com.badlogic.gdx.scenes.scene2d.ui.Label
        views.priceLabel = findActor("weekInfoLabel") as com.badlogic.gdx.scenes.scene2d.ui.Label

        // markupEnabled lives on the BitmapFont's data, so color markup is turned on for every
        // label sharing this font, not only lb_removeAd.
        views.valueLabel.style.font.data.markupEnabled = true

        // The weekly price is formatted into the free-trial text. The month and year buttons read
        // price/period, such as "$4.99/" followed by the localized one-month string.
        views.priceLabel.setText(LorroLix.localization.formatString("vvip/vip_free_trial", weeklyPrice))
        views.startButton.setText("$monthlyPrice/${LorroLix.localization.getString("vvip/vip_1_month")}")
        views.quitButton.setText("$yearlyPrice/${LorroLix.localization.getString("vvip/vip_1_year")}")

        // Placeholders {0}, {1} and {2} become the weekly, monthly and yearly prices, and {3}
        // becomes the store name. For example, with a weekly price of "$1.99", "{0} per week via
        // {3}" reads "$1.99 per week via Google" on Android.
        var descStr = AppConfig.getInstance().getString("sub_description")
        descStr = descStr.replace("{0}", weeklyPrice)
        descStr = descStr.replace("{1}", monthlyPrice)
        descStr = descStr.replace("{2}", yearlyPrice)
        descStr = descStr.replace(
            "{3}",
            if (LorroLix.platform === LorroLix.Platform.ios) "iTunes" else "Google"
        )
        views.scoreLabel.setText(descStr)
        // The extra 20 units pad the label inside the scroll content, which is sized from the
        // label below.
        views.scoreLabel.setHeight(views.scoreLabel.getPrefHeight() + 20.0f)

        if (!freeTrialAvailable) {
            views.topGroup.setVisible(false)
            views.footerGroup.moveBy(0.0f, -50.0f)
        }
        AdConfigProvider.getInstance()
        // A stored VIP status of 1 shows the same state as a successful purchase: plan buttons
        // hidden and resultGroup shown.
        if (AdConfigProvider.getVipStatus() == 1) {
            views.contentGroup.setVisible(false)
            views.listGroup.setVisible(true)
        }
        // The label is wrapped in a Group of its own size and centered there, so the ScrollPane
        // scrolls over the full text height.
        descContent = Group()
        descContent.setSize(views.scoreLabel.getWidth(), views.scoreLabel.getHeight())
        descContent.addActor(views.scoreLabel)

        views.scoreLabel.setPosition(
            descContent.getWidth() / 2.0f,
            descContent.getHeight() / 2.0f,
            Align.center
        )
        val descScrollPaneStyle = ScrollPane.ScrollPaneStyle()
        descScrollPaneStyle.vScroll = UiHelper.getDrawable("core/scrollBg")
        descScrollPaneStyle.vScrollKnob = UiHelper.getDrawable("core/scrollKnob")
        descScrollPane = ScrollPane(descContent, descScrollPaneStyle)
        descScrollPane.setFadeScrollBars(false)
        // Only vertical scrolling and vertical overscroll are allowed. The pane takes tabGroup's
        // current size here and is resized again in postProcessUI.
        descScrollPane.setScrollingDisabled(true, false)
        descScrollPane.setOverscroll(false, true)
        descScrollPane.setupOverscroll(30.0f, 30.0f, 200.0f)
        descScrollPane.setSize(views.tabGroup.getWidth(), views.tabGroup.getHeight())
        views.tabGroup.addActor(descScrollPane)
    }

    override fun postProcessUI() {
        // Both alignToStage calls must come first, because the description area is positioned from
        // bottomGroup's resulting top edge.
        UiHelper.alignToStage(close, stage, 18)
        UiHelper.alignToStage(views.bottomGroup, stage, 4)
        views.tabGroup.setY(views.bottomGroup.getY(Align.top))
        // The description area fills the gap up to the plan buttons. For example, a bottomGroup
        // top at 120 and a buttonGroup y of 620 give a height of 500, which the background image
        // and scroll pane then copy.
        views.tabGroup.setHeight(views.contentGroup.getY() - views.tabGroup.getY())
        views.iconImage.setHeight(views.tabGroup.getHeight())
        descScrollPane.setHeight(views.tabGroup.getHeight())
    }

    companion object {
        /**
         * Marks the dialog as purchasing and shows the loading image. Assigning the callback
         * replaces whatever callback the client held, so this dialog receives the next result.
         */
        fun launchPurchase(dialog: BuyVipDialog, type: BuyCoinType) {
            GameLog.info("buy() - type=" + type)
            val callback = VipPurchaseCallback(dialog)
            dialog.views.bgImage.setVisible(true)
            dialog.purchasing = true
            val billingService: BillingService? = LorroLix.billingService
            if (billingService != null) {
                val produceId = type.produceId
                // The service is cast to BillingClient to reach its callback and purchase members;
                // the previous callback is logged before it is replaced.
                val billing = billingService as BillingClient
                GameLog.info("launchSubscriptionPurchaseFlow() - productId=" + produceId + ",callback=" + billing.callback)
                billing.callback = callback
                billing.purchase(produceId)
            }
        }
    }

    /**
     * Disables touch on the whole dialog for one second, then shows the operation-succeeded
     * message through RestoreSuccessTask and enables touch again.
     */
    inner class RestoreListener : ClickListener() {
        override fun clicked(event: InputEvent?, x: Float, y: Float) {
            SoundPlayer.playSound("common/sound.button.click")
            this@BuyVipDialog.setTouchable(Touchable.disabled)
            this@BuyVipDialog.addAction(Actions.delay(1.0f, Actions.run(RestoreSuccessTask())))
        }

        inner class RestoreSuccessTask : Runnable {
            override fun run() {
                app.core2.ViewHelper.showSuccess(
                    LorroLix.localization.getString("vstring/msg_oper_succeed"),
                    this@BuyVipDialog.getStage()
                )
                this@BuyVipDialog.setTouchable(Touchable.enabled)
            }
        }
    }

    /**
     * Declared without inner, so it holds no reference to the dialog. It opens manage_subs_url
     * when that config value is non-empty.
     */
    class ManageSubsListener : ClickListener() {
        override fun clicked(event: InputEvent?, x: Float, y: Float) {
            SoundPlayer.playSound("common/sound.button.click")
            val url = AppConfig.getInstance().getString("manage_subs_url")
            if (StringUtils.isNotEmpty(url)) {
                Gdx.net.openURI(url)
            }
        }
    }

}
