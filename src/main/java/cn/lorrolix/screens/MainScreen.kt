/*
 * Runs the main screen: it binds main_screen.xml, builds the top coin and triple-star bag, four
 * bottom tab buttons and four pages hosted in pageGroup. A tab click routes to showPage, which
 * shows one page, hides the rest, syncs the button selection and refreshes the shop red dot. After
 * the stage fades in, checkShowDialogChain opens at most one reward or VIP dialog, and that
 * dialog's close callback re-runs the chain until no case applies; the chain then calls onClose on
 * the current page. Each frame, afterRender unloads one queued resource and disposes one queued
 * object from the shared MultiCallback.
 */
package cn.lorrolix.screens

import app.ads.AdConfigProvider
import app.ads.AdManager
import app.ads.PlayerDataManager
import cn.lorrolix.frame.GameHolder
import cn.lorrolix.frame.VGame
import cn.lorrolix.frame.VScreen
import cn.lorrolix.frame.VUtil
import cn.lorrolix.reward.RewardType
import cn.lorrolix.ui.actors.MultiStateButton
import cn.lorrolix.ui.actors.MultiStateButtonGroup
import cn.lorrolix.ui.components.CoinItem
import cn.lorrolix.ui.components.CountItem
import cn.lorrolix.ui.components.TripleStarItem
import com.badlogic.gdx.graphics.g2d.Batch
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch
import com.badlogic.gdx.math.Vector2
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.Touchable
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import com.badlogic.gdx.utils.Disposable
import com.lorrolix.common.LorroLix
import config.GameConfig
import app.core2.MultiCallback
import app.core2.PreferencesUtil
import app.core2.SoundPlayer
import app.core2.UiHelper
import app.dialog.BuyVipDialog
import dialog.CupsDialog
import app.dialog.RewardDialog
import app.dialog.SettingDialog
import app.handlers.MainScreenUi
import java.util.Calendar
import java.util.Date
import app.core2.ViewHelper
import app.util.LayoutUtil
import app.core.GameContext
import pages.CalendarPage
import app.daily.DialogPanel
import app.daily.LeaderboardPage
import app.daily.MainPage
import app.daily.ShopPage
import app.cat.PendingTaskHolder

/**
 * 游戏主界面：
 * 1. 顶部显示金币和三星道具
 * 2. 底部按钮切换四个页面：首页、排行榜、每日挑战和商城
 */
class MainScreen(game: VGame) : VScreen(game) {

    /**
     * Button order in this group is home, rank, daily, shop, so index i matches pages[i] and the
     * PAGE_* constants; showPage selects buttons[index].
     */
    lateinit var multiStateButtons: MultiStateButtonGroup
    lateinit var btnHome: MultiStateButton
    lateinit var btnLeaderboard: MultiStateButton
    lateinit var btnDaily: MultiStateButton
    lateinit var btnShop: MultiStateButton

    /**
     * Holds the layout nodes that initScreenUIs looks up by name.
     */
    var ui: MainScreenUi = MainScreenUi()
    /**
     * Indexed by PAGE_HOME..PAGE_SHOP in the order initPages adds them. initProperties clears it
     * so a re-init does not stack duplicate pages.
     */
    var pages: MutableList<DialogPanel> = mutableListOf()
    /**
     * Set by showPage, and stays null when the index matches no page.
     */
    var currPage: DialogPanel? = null
    /**
     * setContextMap overwrites this, and initScreenUIs passes it to showPage.
     */
    var page: Int = 0 //默认显示页签索引(0-首页 1-排行榜 2-挑战 3-商城)
    /**
     * Passed unchanged to every page's onShow on each tab switch.
     */
    private var contextMap: Map<String, Any?>? = null
    /**
     * Read first in checkShowDialogChain. showFirstLoginRewardDialog clears it, otherwise each
     * close would reopen the same dialog.
     */
    private var firstLoginReward: Boolean = false

    /**
     * The shop page gets this same instance as its coinCounter, so both update one counter.
     */
    var myCoinItem: CountItem? = null

    var myTripleStarItem: CountItem? = null  //三星计数

    lateinit var itemsGroup: Group  //道具包

    /**
     * Runs before the UI is built, so pages start empty before initPages fills them.
     */
    override fun initProperties() {
        pages.clear()
        ViewHelper.setSource("main")
    }

    override fun initAudios() {
        SoundPlayer.initAudios()
    }

    override fun initBatch(): Batch {
        return PolygonSpriteBatch(10000)
    }

    override fun initScreenUIs() {
        // The banner background and the banner itself show only while ads are not removed.
        setShowBannerBg(!AdManager.isAdRemoved())
        AdManager.toggleBanner(!AdManager.isAdRemoved())

        // Touch stays off until the dialog chain runs. Every branch there turns it back on.
        isCanTouch = false
        bindUI("ui/screen/main_screen.xml")

        // Both stage!! calls assume bindUI has already created the stage.
        val root = stage!!.root
        // Each field of the holder holds the node of its name in main_screen.xml.
        ui.bottomContentGroup = root.findActor("bottomContentGroup") as Group
        ui.bottomGroup = root.findActor("bottomGroup") as Group
        ui.pageGroup = root.findActor("pageGroup") as Group
        ui.topGroup = root.findActor("topGroup") as Group
        ui.settingButton = root.findActor("setting") as ImageButton

        //顶部背包
        initMyTopBag()

        initMultiStateButtons()

        postProcessUI()
        //初始化列表
        initPages()
        // Needs multiStateButtons from initMultiStateButtons, because showPage reads its buttons.
        showPage(page)

        // Cancels any countdown still held globally and clears the holder, so a later entry does
        // not cancel it again.
        val task = PendingTaskHolder.countdownTask
        if (task != null) {
            task.cancel()
            PendingTaskHolder.countdownTask = null
        }

        // Animates the root to full alpha over 0.2 s, and only then starts the dialog chain.
        stage!!.addAction(
            Actions.sequence(
                Actions.alpha(1.0f, 0.2f),
                Actions.run(Runnable { checkShowDialogChain() })
            )
        )
    }

    /**
     * Used as the close callback of each dialog, so every close re-checks the chain from the top.
     */
    private fun continueDialogChain() {
        checkShowDialogChain()
    }

    /**
     * Priority order is first-login reward, then buy-VIP, then VIP daily reward, then the page
     * hook. Each show method clears or records the state its check reads.
     */
    private fun checkShowDialogChain() {
        isCanTouch = false

        if (firstLoginReward) {
            isCanTouch = true
            showFirstLoginRewardDialog()
        } else if (needShowBuyVipDialog()) {
            isCanTouch = true
            showBuyVipDialog()
        } else if (needShowVipDailyReward()) {
            isCanTouch = true
            showVipDailyRewardDialog()
        } else {
            isCanTouch = true
            checkShowGuide()
        }
    }

    /**
     * Does nothing when no page is current, for example after showPage got an index outside 0..3.
     */
    private fun checkShowGuide() {
        val page = currPage
        if (page != null) {
            page.onClose()
        }
    }

    /**
     * All four tabs play the click sound and call showPage with their constant.
     */
    override fun bindListeners() {
        btnHome.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                showPage(PAGE_HOME)
            }
        })

        btnLeaderboard.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                showPage(PAGE_RANK)
            }
        })

        btnDaily.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                showPage(PAGE_DAILY)
            }
        })

        btnShop.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                showPage(PAGE_SHOP)
            }
        })

        // The cast to LeaderboardPage holds because initPages always puts that page at PAGE_RANK.
        // Closing settings redraws the player's own leaderboard lines.
        ui.settingButton.addListener(object : ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                (SettingDialog().build(stage) as SettingDialog).setCloseCallback { (pages[PAGE_RANK] as LeaderboardPage).refreshMyLines() }
            }
        })
    }

    /**
     * Back from the main screen returns to MenuScreen.
     */
    override fun back() {
        SoundPlayer.playSound("common/sound.button.click")
        game.goScreen(MenuScreen::class.java)
    }

    /**
     * 初始化各个列表页
     */
    private fun initPages() {
        // All pages share pageGroup as parent. The add order below fixes their indices.
        val pageHome = MainPage(ui.pageGroup, this)
        val pageLeaderboard = LeaderboardPage(ui.pageGroup, this)
        val pageDaily = CalendarPage(ui.pageGroup, this)
        val pageShop = ShopPage(ui.pageGroup, this)
        pageShop.coinCounter = myCoinItem
        pages.add(pageHome)
        pages.add(
            pageLeaderboard
        )
        pages.add(pageDaily)
        pages.add(pageShop)

        // Each page runs initProperties, bindUI, initUI and bindListeners in that order. Only then
        // is it added, centered, hidden and given postProcessUI, so layout work sees it in the
        // tree.
        for (page in pages) {
            page.initProperties()
            page.bindUI()
            page.initUI()
            page.bindListeners()
            ui.pageGroup.addActor(page)
            UiHelper.centerInParent(page)
            page.setVisible(false)
            page.postProcessUI()
        }
    }

    /**
     * A null map leaves page and firstLoginReward as they were. A non-null map resets page to 0
     * and currPage to null first. For example, {"page": 3} gives page 3 and leaves
     * firstLoginReward unchanged.
     */
    override fun setContextMap(contextMap: Map<String, Any>?) {
        this.contextMap = contextMap
        if (this.contextMap == null) return
        this.page = 0
        this.currPage = null
        if (contextMap!!.containsKey(key_page)) this.page = VUtil.getIntValue(contextMap, key_page, 0)
        if (contextMap.containsKey(key_firstLoginReward)) this.firstLoginReward = VUtil.getBooleanValue(contextMap, key_firstLoginReward, false)
    }

    /**
     * 切换到指定列表页
     * @param index (0-首页 1-排行榜 2-挑战 3-商城)
     */
    public fun showPage(index: Int) {
        // The chosen page is shown only through its onShow, since this loop only hides the others.
        // With index 5, every page is hidden, currPage stays null and the selection is left alone.
        currPage = null
        for (i in pages.indices) {
            val page = pages[i]
            if (i == index) {
                page.onShow(contextMap)
                currPage = page
            } else {
                page.setVisible(false)
            }
        }
        val buttons = multiStateButtons.buttons
        if (index >= 0 && index < buttons.size) {
            multiStateButtons.selectButton(buttons[index])
        }
        // Recomputes the shop red dot on every switch, because the free-coin cooldown may have
        // expired.
        refreshButtonsState()

    }

    /**
     * 对齐顶部栏、道具包和底部栏，并让页面区域填满两者之间
     */
    private fun postProcessUI() {
        // The top bar and the item bag both pin to the stage top.
        UiHelper.alignToStage(ui.topGroup, stage, Align.top)
        UiHelper.alignToStage(itemsGroup, stage, Align.top)

        // Without ads, the bottom bar sits at GameConfig.safeBottom, converted from stage
        // coordinates into its parent's space. With ads, it is aligned to the stage bottom.
        if (AdManager.isAdRemoved()) {
            val parent = ui.bottomGroup.parent
            val newPosition = parent.stageToLocalCoordinates(Vector2(0f, GameConfig.safeBottom))
            ui.bottomGroup.y = newPosition.y
        } else
            UiHelper.alignToStage(ui.bottomGroup, stage, Align.bottom)

        //页面区域从底部栏顶端开始，到顶部栏为止
        ui.pageGroup.setY(ui.bottomGroup.getY(Align.top))
        // If the bottom bar's top is at 180 and topGroup.y is 1700, pageGroup starts at 180 with
        // height 1520.
        ui.pageGroup.setHeight(ui.topGroup.y - ui.bottomGroup.getY(Align.top))
    }


    /**
     * The coin item's add action switches to the shop tab instead of opening a dialog.
     */
    fun initMyTopBag() {
        myCoinItem = object : CoinItem(true) {
            override fun showAddDialog() {
                SoundPlayer.playSound("common/sound.button.click")
                showPage(PAGE_SHOP) //去商城页
            }
        }
        myTripleStarItem = TripleStarItem()

        itemsGroup = Group()
        // childrenOnly lets touches reach the two items while the group's empty area passes them
        // through.
        itemsGroup.touchable = Touchable.childrenOnly
        LayoutUtil.arrange(itemsGroup, 15f, 50f, myCoinItem, myTripleStarItem)
        // Centers the bag horizontally with its top at the stage top. postProcessUI re-aligns it
        // later.
        itemsGroup.setPosition(stage!!.width / 2 - itemsGroup.width / 2, stage!!.height - itemsGroup.height)
        addActor(itemsGroup)

        val clickAddCallback = object : Runnable {
            override fun run() {
            }
        }

        // After the coin dialog closes, both counters re-read their values.
        val closeDialogCallback = object : Runnable {
            override fun run() {
                refreshTopBag()
            }
        }
        myCoinItem!!.setClickAddCallback(clickAddCallback)
        myCoinItem!!.setCloseDialogCallback(closeDialogCallback)
    }

    /**
     * Shown when needShowBuyVipDialog is true. Closing it continues the chain.
     */
    private fun showBuyVipDialog() {
        val closeCallback = object : Runnable {
            override fun run() {
                continueDialogChain()
            }
        }
        val dialog = BuyVipDialog(0).build(stage) as BuyVipDialog
        dialog.setCloseCallback(closeCallback)

        // Stores newStart as false through game.putData.
        game.putData("newStart", false)

        val playerData = PlayerDataManager.getInstance()
        val currentTimeMillis = System.currentTimeMillis()
        // The 4-hour gate in needShowBuyVipDialog counts from this timestamp, written when the
        // dialog opens.
        PreferencesUtil.putLong(playerData.settingsPrefs, "lastShowVipDialogTime", currentTimeMillis, true)
    }

    /**
     * Shows a VIP daily reward of 3 coins and resumes the chain when the dialog closes.
     */
    private fun showVipDailyRewardDialog() {
        val closeCallback = object : Runnable {
            override fun run() {
                continueDialogChain()
            }
        }

        val contents: MutableList<GameContext> = mutableListOf()
        val rewardCount = 3
        contents.add(GameContext(RewardType.coin, rewardCount))
        val title = LorroLix.localization.getString("vvip/vip_daily_reward")


        val dialog = RewardDialog().build(stage) as RewardDialog
        val header = dialog.ui
        val titleLabel = header.titleLabel as Label
        titleLabel.setText(title)
        val contentGroup = header.titleGroup as Group
        // The title group is hidden by default in the dialog layout and must be shown for the
        // title to appear.
        contentGroup.isVisible = true
        dialog.layoutRewards(contents)
        dialog.setCloseCallback(closeCallback)


        val adConfigProvider = AdConfigProvider.getInstance()

        // The date is written with the same dateFormat that needShowVipDailyReward parses. It is
        // stored as the dialog opens, before any close.
        val sdf = adConfigProvider.dateFormat
        //收集奖励后，标记已收集
        val dateString = sdf.format(Date())
        val prefs = adConfigProvider.preferences
        PreferencesUtil.putString(prefs, "vipRewardDate", dateString, true)
    }

    /**
     * Shows a first-login reward of 5 coins and resumes the chain when the dialog closes.
     */
    private fun showFirstLoginRewardDialog() {
        SoundPlayer.playSound("common/sound.button.click")

        val closeCallback = object : Runnable {
            override fun run() {
                continueDialogChain()
            }
        }

        val contents: MutableList<GameContext> = mutableListOf()
        val rewardCount = 5
        contents.add(GameContext(RewardType.coin, rewardCount))
        val title = LorroLix.localization.getString("vstring/title_first_login_reward")


        val dialog = RewardDialog().build(stage) as RewardDialog
        val header = dialog.ui
        val titleLabel = header.titleLabel as Label
        titleLabel.setText(title)
        val contentGroup = header.titleGroup as Group
        contentGroup.isVisible = true
        dialog.layoutRewards(contents)
        dialog.setCloseCallback(closeCallback)


        firstLoginReward = false
    }

    /**
     * The dialog keeps a reference to this screen.
     */
    public fun showCupsDialog() {
        val dialog = CupsDialog().build(stage) as CupsDialog
        dialog.screen = this
    }

    /**
     * Each counter is refreshed only if initMyTopBag has created it.
     */
    public fun refreshTopBag() {
        if (myCoinItem != null) {
            myCoinItem!!.refresh()
        }
        if (myTripleStarItem != null) {
            myTripleStarItem!!.refresh()
        }
    }

    //是否需要显示免费金币提醒
    private fun needRemindFreeCoins(): Boolean {
        // Remaining = clamp(5 - count, 0, 5). Count 2 gives 3, which means remind unless an ad was
        // watched within 30 min (1,800,000 ms). Count 7 gives 0, which means never remind.
        val count = PlayerDataManager.getInstance().getDailyCount("watch_ad_get_coins")

        var needRemind: Boolean
        val clamp = Math.min(Math.max(5 - count, 0), 5)
        if (clamp > 0) {
            needRemind = true

            val playerDataManager = PlayerDataManager.getInstance()
            val prefs = playerDataManager.settingsPrefs
            val time = PreferencesUtil.getLong(prefs, "lastWatchAdTime", 0)

            if (System.currentTimeMillis() - time < 30 * 60 * 1000L) {

                needRemind = false

            }
        } else {
            needRemind = false
        }
        return needRemind
    }

    /**
     * showTag(null) clears any tag on the shop button.
     */
    public fun refreshButtonsState() {
        if (needRemindFreeCoins()) {
            btnShop.showTag(MultiStateButton.Tag.redDot)
        } else {
            btnShop.showTag(null)
        }
    }

    /**
     * True only if VIP status is not 1 and triple levels are at least 9. Then newStart true shows
     * it at once; otherwise it needs 4 h (14,400,000 ms) since lastShowVipDialogTime. The default
     * of 0 means it is due.
     */
    private fun needShowBuyVipDialog(): Boolean {
        AdConfigProvider.getInstance()
        val adConfig = AdConfigProvider.getVipStatus()

        val needShow: Boolean
        if (adConfig != 1
            && PlayerDataManager.getInstance().loadGameState().user.getTripleLevels() >= 9) {
            if (GameHolder.get().getBooleanValue("newStart", false)) {
                return true
            }
            var time = PreferencesUtil.getLong(
                PlayerDataManager.getInstance().settingsPrefs,
                "lastShowVipDialogTime",
                0
            )
            val space = 4 * 60 * 60 * 1000L //4小时间隔
            if (System.currentTimeMillis() - time < space) {
                needShow = false
            } else {
                needShow = true
            }
        } else {
            needShow = false
        }
        return needShow
    }

    /**
     * Only for VIP status 1. A missing or blank date returns true; otherwise the stored date must
     * be more than 86,400,000 ms old. A parse failure is printed and gives false.
     */
    private fun needShowVipDailyReward(): Boolean {
        AdConfigProvider.getInstance()
        val adConfig = AdConfigProvider.getVipStatus()

        var needShow = false
        if (adConfig == 1) {

            val adConfigProvider = AdConfigProvider.getInstance()

            try {
                val itemDate = PreferencesUtil.getString(adConfigProvider.preferences, "vipRewardDate", null)
                if (itemDate == null || "" == itemDate!!.trim { it <= ' ' }) {
                    return true
                }
                val sdf = adConfigProvider.dateFormat
                val date = sdf.parse(itemDate)
                val time = date.getTime()
                if (Date().getTime() - time > 24 * 60 * 60L * 1000) {
                    needShow = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return needShow
    }

    /**
     * Used to jump to the calendar at a given month. For example, (2024, 3) sets Calendar.MONTH to
     * 2.
     */
    public fun goMonth(year: Int, month: Int) {
        val group = btnDaily.group
        if (group != null) {
            group.selectButton(btnDaily)
        }

        val calendarPage = pages[PAGE_DAILY] as CalendarPage
        // onShow runs with the old date. refresh below redraws the page with the new year and
        // month.
        showPage(PAGE_DAILY)
        calendarPage.currentDate.set(Calendar.YEAR, year)
        calendarPage.currentDate.set(Calendar.MONTH, month - 1) //传入的月份从1开始，Calendar从0开始
        calendarPage.refresh()
    }

    /**
     * Builds the four tab buttons, each with the same red-dot tag image.
     */
    private fun initMultiStateButtons() {
        // 创建四个按钮，分别代表首页、排行榜、挑战和商城
        btnHome = MultiStateButton("stateBtn", "map/homeOn", "map/homeOff", "map/homeOff").apply {
            setTagImage(MultiStateButton.Tag.redDot, "core/redDot")
        }

        val btnRank = MultiStateButton("stateBtn", "map/leaderboardOn", "map/leaderboardOff", "map/leaderboardOff").apply {
            setTagImage(MultiStateButton.Tag.redDot, "core/redDot")
        }
        btnLeaderboard = btnRank

        btnDaily = MultiStateButton("stateBtn", "map/dailyChallengeOn", "map/dailyChallengeOff", "map/dailyChallengeOff").apply {
            setTagImage(MultiStateButton.Tag.redDot, "core/redDot")
        }

        btnShop = MultiStateButton("stateBtn", "map/shopOn", "map/shopOff", "map/shopOff").apply {
            setTagImage(MultiStateButton.Tag.redDot, "core/redDot")
        }

        // 创建 MultiStateButtonGroup 来管理这些按钮
        multiStateButtons = MultiStateButtonGroup(btnHome, btnRank, btnDaily, btnShop).apply {
            spacing = 50f
            arrange()
        }

        // 将按钮组添加到 bottomContentGroup
        ui.bottomContentGroup.addActor(multiStateButtons)
        UiHelper.centerInParent(multiStateButtons)

        // 设置初始选中按钮为首页
        multiStateButtons.selectButton(btnHome);
        // Gives the buttons names so they can be found with findActor.
        btnHome.setName("btnHome")
        btnRank.setName("btnLeaderboard")
        btnDaily.setName("btnDaily")
        btnShop.setName("btnShop")
    }

    /**
     * The MultiCallback singleton is created lazily under a lock on its class. second holds
     * resource URLs and first holds Disposables, and at most one of each is handled per frame.
     */
    override fun afterRender(delta: Float) {
        super.afterRender(delta)
        //每帧卸载一个待卸载的资源，并销毁一个待销毁的对象
        val mc: MultiCallback = synchronized(MultiCallback::class.java) {
            if (MultiCallback.instance == null) {
                MultiCallback.instance = MultiCallback()
            }
            MultiCallback.instance
        }
        if ((mc.second as MutableList<Any>).size > 0) {
            val url = (mc.second as MutableList<Any>).removeAt(0) as String
            LorroLix.resourceLoader.unload(url)
        }
        if ((mc.first as MutableList<Any>).size > 0) {
            ((mc.first as MutableList<Any>).removeAt(0) as Disposable).dispose()
        }
    }

    /**
     * These indices must match both the pages list and the button order.
     */
    companion object {
        const val PAGE_HOME: Int = 0
        const val PAGE_RANK: Int = 1
        const val PAGE_DAILY: Int = 2
        const val PAGE_SHOP: Int = 3

        /**
         * Context-map keys that setContextMap reads.
         */
        const val key_page: String = "page"

        const val key_firstLoginReward: String = "firstLoginReward"
    }
}
