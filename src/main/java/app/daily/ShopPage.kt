/*
 * Builds the shop panel. bindUI loads the layout, fills the panel with the primary group and
 * centres the secondary image, and initUI then puts a vertically scrolling table into primary, so
 * bindUI must come first. rebuildItems refills the table on every show: the free-coin line while
 * fewer than 5 daily ad rewards are used, the beginner pack until it is bought, the remove-ad and
 * VIP lines when the VIP status is 0, then four coin packs from largest to smallest. Purchases and
 * rewards call flyCoins, which animates coins into coinCounter and adds to it per coin, then after
 * a short delay refreshes the counter, saves the game and hides the secondary overlay.
 */
package app.daily

import app.ads.AdConfigProvider
import app.ads.AdManager
import app.ads.GameSaver
import app.ads.NumberFormatter
import app.ads.PlayerDataManager
import app.actors.ActorBase
import app.actors.ButtonActor
import app.core2.ActorNamer
import app.core2.PreferencesUtil
import app.core2.SoundPlayer
import app.core2.TimeFormatter
import app.core2.UiHelper
import app.core2.ViewHelper
import app.effect.CoinFlyByCount
import app.effect.ToastSequence
import app.handlers.BeginnerPackLineWidgets
import app.handlers.BoosterWidgets
import app.handlers.BuyCoinLineWidgets
import app.handlers.ButtonBinder
import app.level.Player
import app.util.LayoutUtil
import app.widgets.BuyVipLineWidgets
import ads.adapter.ActionRegistry
import cn.lorrolix.entities.BuyCoinType
import cn.lorrolix.frame.VScreen
import cn.lorrolix.ui.components.CountItem
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table
import com.lorrolix.common.LorroLix
import com.lorrolix.common.LorroLixCallback

class ShopPage(overlay: Group, screen: VScreen?) : DialogPanel(overlay, screen) {
    /**
     * Its primary and secondary actors are bound from the layout in bindUI and are cast to Group
     * and Image where they are used.
     */
    @JvmField val shopWidgets = ActionRegistry(4)

    /**
     * Loaded in initProperties; rebuildItems reads its own fresh copy rather than this field.
     */
    lateinit var gameState: Player
    /**
     * Assigned from outside; flyCoins dereferences it with !!, so it must be set before any coin
     * animation, while the per-coin and refresh steps check it for null.
     */
    var coinCounter: CountItem? = null
    private lateinit var table: Table
    private lateinit var scrollPane: ScrollPane

    override fun initProperties() {
        gameState = PlayerDataManager.getInstance().loadGameState()
    }

    override fun initUI() {
        table = Table()
        scrollPane = ScrollPane(table)
        scrollPane.setScrollingDisabled(true, false)
        val primary = shopWidgets.primary as Group
        // Sizing from primary needs bindUI to have bound and sized it already.
        scrollPane.setSize(primary.getWidth(), primary.getHeight())
        scrollPane.setPosition(0f, 0f)
        primary.addActor(scrollPane)

        rebuildItems()
    }

    fun rebuildItems() {
        // Clearing first keeps repeated calls from onShow and scheduleRebuild from stacking
        // duplicate rows.
        table.clear()

        // Free coin line
        val watchAdCount = PlayerDataManager.getInstance().getDailyCount("watch_ad_get_coins")
        // This limit of 5 matches the clamp in FreeCoinLine.act, which hides the line once the
        // count reaches it.
        if (watchAdCount < 5) {
            val freeCoinLine = FreeCoinLine()
            table.row()
            table.add(freeCoinLine)
        }

        // Beginner pack
        val gameState = PlayerDataManager.getInstance().loadGameState()
        val user = gameState.user
        // Null or 0 shows the pack, while MainPage hides its button only for the value 1.
        if (user.beginnerPack == null || user.beginnerPack == 0) {
            val beginnerPackLine = BeginnerPackLine()
            table.row()
            table.add(beginnerPackLine)
        }

        // Remove-ad and VIP lines (mode 0 only)
        AdConfigProvider.getInstance()
        // Both rows appear only when the VIP status is 0, and the remove-ad row also needs ads not
        // to be removed already.
        if (AdConfigProvider.getVipStatus() == 0) {
            if (!AdManager.isAdRemoved()) {
                table.row()
                val removeAdLine = RemoveAdLine()
                table.add(removeAdLine)
            }

            // buyVIP
            table.row()
            val buyVipLine = BuyVipLine()
            table.add(buyVipLine)
        }

        // Coin packs
        val pack1Line = BuyCoinLine(BuyCoinType.coins1)
        val pack2Line = BuyCoinLine(BuyCoinType.coins2)
        val pack3Line = BuyCoinLine(BuyCoinType.coins3)
        val pack4Line = BuyCoinLine(BuyCoinType.coins4)

        // The packs are added in reverse, so coins4 is the top row and coins1 the bottom.
        table.row()
        table.add(pack4Line)
        table.row()
        table.add(pack3Line)
        table.row()
        table.add(pack2Line)
        table.row()
        table.add(pack1Line)
    }

    override fun bindUI() {
        val rootWidget = ViewHelper.loadLayout("ui/page/shop_page.xml")
        shopWidgets.bindActors(rootWidget)

        val parent = overlay
        setSize(parent.getWidth(), parent.getHeight())

        val primary = shopWidgets.primary as Group
        primary.setPosition(0f, 0f)
        primary.setSize(getWidth(), getHeight())
        addActor(primary)

        // secondary overlay
        val secondary = shopWidgets.secondary as Image
        // Centred in the panel: a 200x200 image on a 720x1280 panel lands at (260, 540).
        secondary.setPosition(
            getWidth() / 2 - secondary.getWidth() / 2,
            getHeight() / 2 - secondary.getHeight() / 2
        )
        addActor(secondary)
    }

    override fun onShow(ongoing: MutableMap<String?, Any?>?) {
        isVisible = true
        // Rebuilding on every show lets the rows reflect purchases and the daily ad count since
        // the last visit.
        rebuildItems()
    }

    fun scheduleRebuild(delay: Float) {
        // The run action executes after delay seconds as the panel acts, so it only fires while
        // the panel is on a stage and acting.
        addAction(Actions.delay(delay, Actions.run(Runnable { rebuildItems() })))
    }


    private fun flyCoins(count: Int, startActor: Actor) {
        // The coins start at the centre of startActor in stage coordinates and fly to the
        // counter's image.
        val startPos = startActor.localToStageCoordinates(
            Vector2(startActor.getWidth() / 2, startActor.getHeight() / 2)
        )
        val endPos = coinCounter!!.imgStageCoordinates

        // The list's size sets how many coins fly, and each coin that lands adds its own entry
        // from the list to the counter.
        val values = ViewHelper.buildValues(count)

        val sequence: ToastSequence = CoinFlyByCount(values.size)
        // Coins start 0.1 s apart and each takes 0.3 s to travel.
        sequence.stepDelay = 0.1f
        sequence.moveDuration = 0.3f
        sequence.startPosition = startPos
        sequence.endPosition = endPos
        sequence.completionListener = object : ToastSequence.CompletionListener {
            override fun onItemCompleted(index: Int) {
                SoundPlayer.playSound("common/sound.coin")
                if (coinCounter != null) {
                    coinCounter!!.incrCount(values.get(index).toLong())
                }
            }
        }
        // The finish task chains the refresh, save and overlay-hide steps after a further delay.
        sequence.onFinish = CoinFlyDoneTask(this)

        // The sequence goes on the stage rather than the panel, so the coins can travel across the
        // whole screen.
        stage.addActor(sequence)
        sequence.start()
    }

    /**
     * Free coin line component
     */
    inner class FreeCoinLine : ActorBase() {
        private val widgets = BoosterWidgets(1)

        init {
            val actorNameFreeCoinLine = "freeCoinLine"
            ActorNamer.loadLayout(this, actorNameFreeCoinLine)

            widgets.bindActors(this)
            // Each of the two ad buttons gets its own listener; the ad-ready one shows a rewarded
            // ad.
            widgets.watchAdButton.addListener(FreeCoinGrantListener(this))
            widgets.adReadyButton.addListener(FreeCoinClickListener(this))
        }

        /**
         * Every frame, all state widgets are hidden first and then only the ones for the current
         * state are shown again.
         */
        override fun act(delta: Float) {
            super.act(delta)
            widgets.readyIcon.isVisible = false
            widgets.watchAdButton.isVisible = false
            widgets.adReadyButton.isVisible = false
            widgets.adNotReadyButton.isVisible = false
            widgets.cooldownLabel.isVisible = false

            // A daily count of 2 leaves 3; a count above 5 clamps to 0 instead of going negative.
            val remaining = MathUtils.clamp(5 - PlayerDataManager.getInstance().getDailyCount("watch_ad_get_coins"), 0, 5)
            widgets.countLabel.setText(remaining.toString())
            if (remaining > 0) {
                val prefs = PlayerDataManager.getInstance().settingsPrefs
                val lastWatchAdTime = PreferencesUtil.getLong(prefs, "lastWatchAdTime", 0L)
                val elapsed = System.currentTimeMillis() - lastWatchAdTime
                val cooldown = 1800000L
                // The cooldown is 1800000 ms. If the last watch was 600000 ms ago, the label shows
                // the remaining 1200000 ms, formatted by TimeFormatter.
                if (elapsed >= cooldown) {
                    widgets.watchAdButton.isVisible = true
                    widgets.readyIcon.isVisible = true
                } else {
                    widgets.cooldownLabel.isVisible = true
                    widgets.cooldownLabel.setText(TimeFormatter.formatDuration(cooldown - elapsed))

                    // During the cooldown, the button shown depends on whether an ad is loaded.
                    if (!AdManager.isAdReady()) {
                        widgets.adNotReadyButton.isVisible = true
                    } else {
                        widgets.adReadyButton.isVisible = true
                    }
                }
            } else if (widgets.contentGroup.isVisible) {
                // With no ads left, the content is hidden and a rebuild is scheduled, once, that
                // will drop this line.
                widgets.contentGroup.isVisible = false
                scheduleRebuild(1f)
            }
        }

        /**
         * The watch time is stored before the count is raised. Once the count reaches 5, the next
         * act hides the content and schedules the rebuild that drops this line.
         */
        fun grantFreeCoins() {
            val prefs = PlayerDataManager.getInstance().settingsPrefs
            PreferencesUtil.putLong(prefs, "lastWatchAdTime", System.currentTimeMillis(), true)
            PlayerDataManager.getInstance().incrementDailyCount("watch_ad_get_coins")
            flyCoins(1, widgets.coinIcon)
        }
    }

    /**
     * Beginner pack line component
     */
    inner class BeginnerPackLine : ActorBase() {
        @JvmField val widgets = BeginnerPackLineWidgets(0)
        @JvmField val page = this@ShopPage

        init {
            val type = BuyCoinType.beginnerPack
            val buttonName = "beginnerPackLine"
            // The price text comes from the product id, with a dollar string built from type.price
            // passed as the second argument.
            val priceLabel = LayoutUtil.getPriceText(type.produceId, "$" + type.price)

            ActorNamer.loadLayout(this, buttonName)

            widgets.bindActors(this)
            widgets.countLabel.setText("x " + type.count)
            widgets.buyButton.setText(priceLabel)
            widgets.buyButton.addListener(BeginnerPackBuyListener(this))
        }
    }

    /**
     * Remove ad line component
     */
    inner class RemoveAdLine : ActorBase() {
        @JvmField val widgets = ButtonBinder(1)
        @JvmField val page = this@ShopPage

        init {
            val type = BuyCoinType.removeAd
            val buttonName = "removeAdLine"
            val priceLabel = LayoutUtil.getPriceText(type.produceId, "$" + type.price)

            ActorNamer.loadLayout(this, buttonName)

            widgets.bindActors(this)
            widgets.actionButton.setText(priceLabel)
            widgets.actionButton.addListener(RemoveAdsBuyListener(this))
        }
    }

    /**
     * Buy VIP line component
     */
    inner class BuyVipLine : ActorBase() {
        private val widgets = BuyVipLineWidgets(3)
        @JvmField val page = this@ShopPage

        init {
            ActorNamer.loadLayout(this, "buyVipLine")
            // The button is looked up by the name "buy" instead of through bindActors, and the !!
            // throws if the layout has no such actor.
            widgets.buyButton = this.findActor<ButtonActor?>("buy")
            widgets.buyButton!!.addListener(OpenVipDialogListener(this))
        }
    }

    /**
     * Buy coin pack line component
     */
    inner class BuyCoinLine(type: BuyCoinType) : ActorBase() {
        @JvmField val productId: String?
        @JvmField val widgets = BuyCoinLineWidgets(0)
        @JvmField val coinCount: Int
        @JvmField val page = this@ShopPage

        init {
            val iconLabel = type.imageName
            val buttonName = "buyCoinLine"
            this.productId = type.produceId
            // The !! throws for a coin type that has no product id.
            val priceLabel = LayoutUtil.getPriceText(productId!!, "$" + type.price)
            this.coinCount = type.count

            ActorNamer.loadLayout(this, buttonName)

            widgets.bindActors(this)
            widgets.coinIcon.setDrawable(UiHelper.getDrawable(iconLabel))
            widgets.coinCountLabel.setText(NumberFormatter.formatCompact(coinCount.toLong()))
            widgets.priceLabel.setText(priceLabel)
            // "Most popular" is checked first, so a type flagged both popular and best shows only
            // that badge.
            if (type.popular) {
                widgets.badge.isVisible = true
                widgets.badgeLabel.setText(LorroLix.localization.getString("vstring/label_most_popular"))
            } else if (type.best) {
                widgets.badge.isVisible = true
                widgets.badgeLabel.setText(LorroLix.localization.getString("vstring/label_best_deal"))
            } else {
                widgets.badge.isVisible = false
            }
            // The purchase listener sits on the price label, which serves as the buy control.
            widgets.priceLabel.addListener(CoinPackBuyListener(this))
        }
    }

    /**
     * Runs when the coin animation finishes and queues the refresh on the shop after a 0.5 s
     * delay.
     */
    internal class CoinFlyDoneTask(private val shop: ShopPage) : Runnable {
        override fun run() {
            val flash: SequenceAction = Actions.sequence(Actions.delay(0.5f), Actions.run(CoinFlyRefreshTask(this)))
            shop.addAction(flash)
        }

        class CoinFlyRefreshTask(private val task: CoinFlyDoneTask) : Runnable {
            override fun run() {
                // The counter is refreshed, the game is saved, and then the overlay is hidden, in
                // that order.
                if (task.shop.coinCounter != null) {
                    task.shop.coinCounter!!.refresh()
                }

                GameSaver.save()
                hideOverlay(task.shop)
            }
        }
    }

    companion object {
        @JvmStatic
        fun hideOverlay(shop: ShopPage) {
            (shop.shopWidgets.secondary as Image).isVisible = false
            shop.setTouchable(Touchable.enabled)
        }

        @JvmStatic
        fun onBuyResult(shop: ShopPage, data: LorroLixCallback.CallbackData, coinCount: Int, startActor: Image) {
            if (data.result) {
                shop.flyCoins(coinCount, startActor)
                ViewHelper.showSuccess(
                    LorroLix.localization.getString("vstring/msg_buy_succeed"),
                    shop.getStage()
                )
            } else {
                ViewHelper.showFailure(LorroLix.localization.getString("vstring/msg_buy_failed"), shop.getStage())
            }
        }
    }
}
