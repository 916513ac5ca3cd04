/*
 * Shows a scrollable shop dialog of purchase rows, and animates coins flying into a coin counter
 * whenever coins are granted. The constructor hides the banner and saves its earlier state, and
 * hide restores it. bindUI loads the layout and binds widgets; initUI then builds the scroll pane,
 * fills it through buildLines, adds the CoinItem counter and slides in. postProcessUI stretches
 * the scroll area between the top and bottom bars, which it pins to the stage. Ad rewards and
 * successful purchases both end in flyCoins, whose finish step refreshes components, saves and
 * calls onCoinFlightDone to hide confirmButton and turn touch back on.
 */
package app.dialog

import cn.lorrolix.entities.BuyCoinType
import cn.lorrolix.frame.GameHolder
import cn.lorrolix.ui.components.CoinItem
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.LorroLix
import com.lorrolix.common.LorroLixCallback
import app.ads.AdConfigProvider
import app.ads.AdManager
import app.ads.GameSaver
import app.ads.NumberFormatter
import app.ads.PlayerDataManager
import app.util.LayoutUtil
import app.core2.ActorNamer
import app.core2.PreferencesUtil
import app.core2.SoundPlayer
import app.core2.TimeFormatter
import app.core2.UiHelper
import app.effect.CoinFlyByCount
import app.effect.ToastSequence
import app.handlers.BeginnerPackLineWidgets
import app.handlers.BoosterWidgets
import app.handlers.BuyCoinLineWidgets
import app.handlers.ButtonBinder
import app.handlers.ViewBinder
import app.widgets.BuyVipLineWidgets
import app.actors.ActionButton
import app.actors.ActorBase
import app.actors.ButtonActor

/**
 * 购买金币弹窗。
 * 负责加载 UI 布局、渲染购买项列表、处理看广告领取免费金币以及内购结果回调。
 * 支持 4 档金币套餐，以及 VIP、去广告、新手礼包和看广告领取免费金币。
 */
class BuyCoinDialog : AnimatedDialog {

    /**
     * Holds the rows built by buildLines and is scrolled by scrollPane. buildLines clears and
     * refills it on every call.
     */
    lateinit var contentTable: Table
    /**
     * Scrolls vertically only and wraps contentTable. It is sized from titleLabel's group in
     * initUI, then sized again in postProcessUI once the stage is known.
     */
    lateinit var scrollPane: ScrollPane
    /**
     * Bound to the dialog's actors in bindUI. Its titleLabel, closeButton and descLabel serve as
     * the scroll container, top bar and bottom bar groups, and onCoinFlightDone hides its
     * confirmButton.
     */
    @JvmField val widgets = ViewBinder(1)
    /**
     * Banner-background flag captured at construction, so hide can put both the banner and the
     * flag back to their state before the dialog opened.
     */
    var bannerBgShown = false

    /**
     * The current flag is read before the banner is switched off. Swapping these steps would save
     * false, and hide would then leave the banner hidden.
     */
    constructor() : super(true) {
        bannerBgShown = GameHolder.get().isShowBannerBg()
        AdManager.toggleBanner(false)
        GameHolder.get().setShowBannerBg(false)
    }

    /**
     * Widgets are bound right after the layout loads, and every later method assumes the named
     * actors exist.
     */
    override fun bindUI() {
        ActorNamer.loadLayout(this, "ui/dialog/buy_coin_dialog.xml")
        widgets.bindActors(this)
    }

    /**
     * Restores the banner after the parent hide starts, using the flag saved by the constructor.
     */
    override fun hide(callback: Runnable?) {
        super.hide(callback)
        AdManager.toggleBanner(bannerBgShown)
        GameHolder.get().setShowBannerBg(bannerBgShown)
    }

    /**
     * The scroll pane is added to titleLabel's group at the same size with origin 0,0, so it
     * covers that group until postProcessUI resizes it.
     */
    override fun initUI() {
        contentTable = Table()
        scrollPane = ScrollPane(contentTable)
        // The first argument turns off x scrolling and the second keeps y scrolling, so the list
        // only moves up and down.
        scrollPane.setScrollingDisabled(true, false)
        scrollPane.setSize((widgets.titleLabel as Group).getWidth(), (widgets.titleLabel as Group).getHeight())
        scrollPane.setPosition(0f, 0f)
        (widgets.titleLabel as Group).addActor(scrollPane)
        buildLines()
        // The coin counter joins items before layoutItems positions them. flyCoins later uses its
        // image as the landing point.
        coinItem = CoinItem(false)
        items.add(coinItem)
        layoutItems()
        slideIn()
    }

    /**
     * 构建购买项列表：免费金币行、新手礼包行、去广告/VIP 行、以及 4 档购买套餐。
     */
    fun buildLines() {
        // Clearing first lets this method run again without duplicating rows.
        contentTable.clear()
        // The free-coin row appears only while fewer than 5 ad claims have been counted today. For
        // example, a count of 5 skips it. AdRewardSection.act uses the same limit of 5.
        if (PlayerDataManager.getInstance().getDailyCount("watch_ad_get_coins") < 5) {
            val freeCoinLine = AdRewardSection()
            contentTable.row()
            contentTable.add(freeCoinLine)
        }
        val gameState = PlayerDataManager.getInstance().loadGameState()
        val user = gameState.user
        // Null and 0 both mean the beginner pack is still offered; any other value leaves its row
        // out.
        if (user.beginnerPack == null || user.beginnerPack == 0) {
            val beginnerPackLine = BeginnerPackSection()
            contentTable.row()
            contentTable.add(beginnerPackLine)
        }
        AdConfigProvider.getInstance()
        // The remove-ad and VIP rows are offered only when the VIP status is 0. The remove-ad row
        // is also skipped once ads are already removed.
        if (AdConfigProvider.getVipStatus() == 0) {
            if (!AdManager.isAdRemoved()) {
                contentTable.row()
                val removeAdLine = RemoveAdSection()
                contentTable.add(removeAdLine)
            }
            contentTable.row()
            val vipLine = VipSection()
            contentTable.add(vipLine)
        }
        // Packs are created from coins1 to coins4 but added in reverse, so coins4 sits at the top
        // of the pack list.
        val buyCoins1 = CoinPackSection(BuyCoinType.coins1)
        val buyCoins2 = CoinPackSection(BuyCoinType.coins2)
        val buyCoins3 = CoinPackSection(BuyCoinType.coins3)
        val buyCoins4 = CoinPackSection(BuyCoinType.coins4)
        // Each row() call starts a new table row, so every section sits on its own line.
        contentTable.row()
        contentTable.add(buyCoins4)
        contentTable.row()
        contentTable.add(buyCoins3)
        contentTable.row()
        contentTable.add(buyCoins2)
        contentTable.row()
        contentTable.add(buyCoins1)
    }

    /**
     * 从源控件中心向金币组件图标飞出指定数量的金币。
     */
    fun flyCoins(count: Int, sourceActor: Actor) {
        // The start point is the centre of sourceActor, converted to stage coordinates because the
        // effect is added to the stage rather than to the dialog.
        val startPos = sourceActor.localToStageCoordinates(Vector2(sourceActor.getWidth() / 2f, sourceActor.getHeight() / 2f))
        // Throws if coinItem has not been set; initUI sets it, so this must not run before
        // initUI.
        val endPos = coinItem!!.getImgStageCoordinates()
        // buildValues splits count into a list of values. One flying coin is made per value, and
        // the value at the same index is added to the counter when that coin lands.
        val coins = app.core2.ViewHelper.buildValues(count)
        val effect = CoinFlyByCount(coins.size)
        // Uses a 0.1 s step delay and a 0.3 s move duration, the same values as the PK and redeem
        // flights.
        effect.stepDelay = 0.1f
        effect.moveDuration = 0.3f
        effect.startPosition = startPos
        effect.endPosition = endPos
        effect.completionListener = object : ToastSequence.CompletionListener {
            override fun onItemCompleted(index: Int) {
                SoundPlayer.playSound("common/sound.coin")
                // The counter rises once per landing coin rather than all at once, so the shown
                // total catches up as the flight plays.
                coinItem?.incrCount(coins[index].toLong())
            }
        }
        // After the flight ends, a further 0.5 s delay runs on the dialog before the refresh, the
        // save and onCoinFlightDone.
        effect.onFinish = Runnable {
            this.addAction(Actions.sequence(Actions.delay(0.5f), Actions.run {
                refreshComponents()
                GameSaver.save()
                onCoinFlightDone(this)
            }))
        }
        // The effect is added to the stage so coins can travel outside the dialog's bounds. This
        // requires the dialog to be on a stage.
        stage.addActor(effect)
        effect.start()
    }

    /**
     * Runs once a stage exists. Both bars are pinned to the stage edges first, and the content
     * group is then stretched to fill the gap between them.
     */
    override fun postProcessUI() {
        val stg = stage
        // Without a stage nothing changes, and the sizes set in initUI remain.
        if (stg != null) {
            val content = widgets.titleLabel as Group
            val topBar = widgets.closeButton as Group
            val bottomBar = widgets.descLabel as Group
            UiHelper.alignToStage(topBar, stg, Align.top)
            UiHelper.alignToStage(bottomBar, stg, Align.bottom)
            // Example: if the bottom bar's top edge is at 150 and the top bar's y is 1100, the
            // content group gets y 150 and height 950, and the scroll pane takes that size.
            content.setY(bottomBar.getY(Align.top))
            content.setHeight(topBar.getY() - content.getY())
            scrollPane.setSize(content.getWidth(), content.getHeight())
        }
    }

    /**
     * 免费金币行：看广告领取金币，带冷却计时。
     */
    inner class AdRewardSection : ActorBase() {
        /**
         * These bindings belong to this row only; inside the class, this name shadows the dialog's
         * own widgets field.
         */
        val widgets = BoosterWidgets(1)

        /**
         * adReadyButton's listener shows a reward ad and calls grantAdReward from the ad's success
         * callback.
         */
        init {
            ActorNamer.loadLayout(this, "freeCoinLine")
            widgets.bindActors(this)
            (widgets.watchAdButton as ButtonActor).addListener(FreeCoinClaimListener(this))
            (widgets.adReadyButton as ActionButton).addListener(FreeCoinWatchListener(this))
        }

        /**
         * Rebuilds the row's state every frame. All variable parts are hidden first and then the
         * current state's parts are shown, so no button from an earlier state stays visible.
         */
        override fun act(delta: Float) {
            super.act(delta)
            (widgets.readyIcon as Image).setVisible(false)
            (widgets.watchAdButton as ButtonActor).setVisible(false)
            (widgets.adReadyButton as ActionButton).setVisible(false)
            (widgets.adNotReadyButton as ActionButton).setVisible(false)
            (widgets.cooldownLabel as Label).setVisible(false)
            // Remaining claims are 5 minus today's count, clamped to 0..5. For example, a count of
            // 3 shows 2 and a count of 7 shows 0.
            val remainingCount = MathUtils.clamp(5 - PlayerDataManager.getInstance().getDailyCount("watch_ad_get_coins"), 0, 5)
            (widgets.countLabel as Label).setText(remainingCount.toString())
            if (remainingCount > 0) {
                // A missing stored time reads as 0, so the first claim is outside the cooldown at
                // once.
                val lastWatchAdTime = PreferencesUtil.getLong(PlayerDataManager.getInstance().settingsPrefs, "lastWatchAdTime", 0L)
                val now = System.currentTimeMillis()
                val elapsed = now - lastWatchAdTime
                // The cooldown is 30 minutes (1,800,000 ms) from the last claim. For example,
                // after 10 minutes elapsed, cooldownLabel shows the formatted remaining 20
                // minutes.
                if (elapsed >= 30 * 60 * 1000) {
                    (widgets.watchAdButton as ButtonActor).setVisible(true)
                    (widgets.readyIcon as Image).setVisible(true)
                } else {
                    (widgets.cooldownLabel as Label).setVisible(true)
                    (widgets.cooldownLabel as Label).setText(TimeFormatter.format(30 * 60 * 1000 - elapsed))
                    // During the cooldown, the ready or not-ready form of the ad button is shown,
                    // depending on whether an ad is loaded.
                    if (!AdManager.isAdReady()) {
                        (widgets.adNotReadyButton as ActionButton).setVisible(true)
                    } else {
                        (widgets.adReadyButton as ActionButton).setVisible(true)
                    }
                }
            } else if ((widgets.contentGroup as Group).isVisible()) {
                (widgets.contentGroup as Group).setVisible(false)
                // When no free claims remain, the dialog is refreshed after 1 second, once.
                this@BuyCoinDialog.addAction(Actions.delay(1f, Actions.run(RefreshViewTask(this@BuyCoinDialog))))
            }
        }

        /**
         * 领取广告奖励：重置冷却计时、增加每日次数并飞出金币。
         */
        fun grantAdReward() {
            // Stores the claim time and then counts the claim before the coin flies, so the next
            // act already shows the new cooldown and one fewer remaining claim.
            val prefs = PlayerDataManager.getInstance().settingsPrefs
            val currentTime = System.currentTimeMillis()
            PreferencesUtil.putLong(prefs, "lastWatchAdTime", currentTime, true)
            PlayerDataManager.getInstance().incrementDailyCount("watch_ad_get_coins")
            // Grants exactly one buildValues split of 1, starting from this row's coin icon.
            flyCoins(1, widgets.coinIcon as Image)
        }
    }

    /**
     * 新手礼包行：展示新手优惠包和购买按钮。
     */
    inner class BeginnerPackSection : ActorBase() {
        @JvmField val widgets = BeginnerPackLineWidgets(0)
        /**
         * The enclosing dialog is kept as a field because the click listener receives only this
         * section.
         */
        @JvmField val dialog = this@BuyCoinDialog

        init {
            val type = BuyCoinType.beginnerPack
            // Price text comes from getPriceText, given the product id and a "$" plus price
            // string.
            val title = LayoutUtil.getPriceText(type.produceId, "$" + type.price)
            ActorNamer.loadLayout(this, "beginnerPackLine")
            widgets.bindActors(this)
            (widgets.countLabel as Label).setText("x " + type.count)
            (widgets.buyButton as ButtonActor).setText(title)
            (widgets.buyButton as ButtonActor).addListener(BeginnerPackClickListener(this))
        }
    }
    /**
     * 去广告行：展示去广告购买项和购买按钮。
     */
    inner class RemoveAdSection : ActorBase() {
        @JvmField val widgets = ButtonBinder(1)
        @JvmField val dialog = this@BuyCoinDialog

        init {
            val type = BuyCoinType.removeAd
            val title = LayoutUtil.getPriceText(type.produceId, "$" + type.price)
            ActorNamer.loadLayout(this, "removeAdLine")
            widgets.bindActors(this)
            widgets.actionButton.setText(title)
            widgets.actionButton.addListener(RemoveAdClickListener(this))
        }
    }
    /**
     * VIP 行：展示 VIP 购买项和购买按钮。
     */
    inner class VipSection : ActorBase() {
        val widgets = BuyVipLineWidgets(3)
        @JvmField val dialog = this@BuyCoinDialog

        init {
            ActorNamer.loadLayout(this, "buyVipLine")
            // Only buyButton is bound here, found by the actor name "buy", instead of by calling
            // bindActors like the other sections.
            widgets.buyButton = findActor("buy") as ButtonActor
            (widgets.buyButton as ButtonActor).addListener(OpenVipClickListener(this))
        }
    }
    /**
     * 购买金币行：展示金币数量、价格和促销标记。
     */
    inner class CoinPackSection(type: BuyCoinType) : ActorBase() {
        /**
         * Kept as fields for the click listener, which receives only this section.
         */
        @JvmField val productId = type.produceId
        @JvmField val coinCount = type.count
        @JvmField val widgets = BuyCoinLineWidgets(0)
        @JvmField val dialog = this@BuyCoinDialog

        init {
            val imageName = type.imageName
            val title = LayoutUtil.getPriceText(productId, "$" + type.price)
            ActorNamer.loadLayout(this, "buyCoinLine")
            widgets.bindActors(this)
            widgets.coinIcon.setDrawable(UiHelper.getDrawable(imageName))
            // The coin count is shown in compact form through formatCompact.
            widgets.coinCountLabel.setText(NumberFormatter.formatCompact(coinCount.toLong()))
            widgets.priceLabel.setText(title)
            // popular takes priority over best when both are set. With neither set, the badge is
            // hidden.
            if (type.popular) {
                widgets.badge.setVisible(true)
                widgets.badgeLabel.setText(LorroLix.localization.getString("vstring/label_most_popular"))
            } else if (type.best) {
                widgets.badge.setVisible(true)
                widgets.badgeLabel.setText(LorroLix.localization.getString("vstring/label_best_deal"))
            } else {
                widgets.badge.setVisible(false)
            }
            // The purchase listener is attached to priceLabel.
            widgets.priceLabel.addListener(CoinPackClickListener(this))
        }
    }

    companion object {
        /**
         * Last step of a flight started by flyCoins, run after its 0.5 s delay.
         */
        @JvmStatic
        fun onCoinFlightDone(dialog: BuyCoinDialog) {
            (dialog.widgets.confirmButton as Image).setVisible(false)
            dialog.setCanTouch(true)
        }

        @JvmStatic
        fun onBuyResult(dialog: BuyCoinDialog, response: LorroLixCallback.CallbackData, coinCount: Int, sourceActor: Image) {
            // A successful result flies coinCount coins from sourceActor and shows the success
            // toast at once. A failed result only shows the failure toast, and no coins fly.
            if (response.result) {
                dialog.flyCoins(coinCount, sourceActor)
                app.core2.ViewHelper.showSuccess(LorroLix.localization.getString("vstring/msg_buy_succeed"), dialog.stage)
            } else {
                app.core2.ViewHelper.showFailure(LorroLix.localization.getString("vstring/msg_buy_failed"), dialog.stage)
            }
        }
    }
}
