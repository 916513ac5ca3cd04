/*
 * Shows a three-tab leaderboard (triple stars, daily cups, PK score), each tab a vertically
 * scrolling table of ranked rows above a fixed line for the current player. bindUI lays out the
 * groups from the XML layout, initProperties loads the player, initUI builds the tab buttons,
 * scroll panes and own lines, and bindListeners wires tab clicks; initUI reads both the groups and
 * the player, so bindUI and initProperties must have run before it. Opening a tab reloads its
 * first page when its rows are older than CACHED_EXPIRY, and act requests the next page once the
 * visible list is scrolled to the bottom. Each request goes to ApiConfig.userService with a
 * callback that posts a runnable to build the rows on the render thread; that runnable then
 * advances the page and clears the shared isLoading flag, so only one request across all tabs runs
 * at a time.
 */
package app.daily

import app.ads.NumberFormatter
import app.ads.PlayerDataManager
import api.ApiConfig
import api.ResultCallback
import app.core2.ActorNamer
import app.core2.GameLog
import app.core2.SoundPlayer
import app.core2.UiHelper
import app.handlers.GroupHolder
import app.handlers.RowViewHolder
import app.level.Player
import cn.lorrolix.frame.VScreen
import cn.lorrolix.frame.VUtil
import cn.lorrolix.restful.entity.SocializeUser
import cn.lorrolix.ui.actors.MultiStateButton
import cn.lorrolix.ui.actors.MultiStateButtonGroup
import com.badlogic.gdx.Gdx
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.ui.Image
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane
import com.badlogic.gdx.scenes.scene2d.ui.Table

/**
 * Per-tab state lives in parallel field sets (tripleStar*, dailyCups*, pkScore*), and currentTab
 * picks which set is active: 0, 1 or 2.
 */
class LeaderboardPage(group: Group, screen: VScreen) : DialogPanel(group, screen) {

    companion object {
        /**
         * Rows requested per page; a reply with fewer rows than this ends paging for that tab.
         */
        const val PAGE_SIZE = 50
        /**
         * Rank text shown for any rank of zero or below, and on an own line while its rank lookup
         * is pending.
         */
        const val DEFALT_RANK = "?"
        /**
         * Row count per tab at which paging stops: after ten full pages of 50, the count reaches
         * 500 and hasNext turns false.
         */
        const val ALIAS_MAX_COUNT = 500
        /**
         * Milliseconds (30 s) a tab's rows are kept; showing the tab again sooner keeps the
         * existing rows instead of reloading from page 1.
         */
        const val CACHED_EXPIRY = 30000L
    }

    /**
     * Holds the groups that bindUI finds in the XML layout; every layout step below reads from it.
     */
    val groups = GroupHolder()
    /**
     * The own line and widgets of each tab are lateinit and set in initUI, so touching them before
     * initUI has run throws.
     */
    lateinit var myTripleStarLine: MyTripleStarLine
    lateinit var tripleStarScroll: ScrollPane
    lateinit var tripleStarTable: Table
    lateinit var tripleStarButton: MultiStateButton
    lateinit var myDailyCupsLine: MyDailyCupsLine
    lateinit var dailyCupsScroll: ScrollPane
    lateinit var dailyCupsTable: com.badlogic.gdx.scenes.scene2d.ui.Table
    lateinit var dailyCupsButton: MultiStateButton
    lateinit var myPkScoreLine: MyPkScoreLine
    lateinit var pkScoreScroll: ScrollPane
    lateinit var pkScoreTable: com.badlogic.gdx.scenes.scene2d.ui.Table
    lateinit var pkScoreButton: MultiStateButton
    lateinit var tabButtons: MultiStateButtonGroup

    // 数据缓存
    var tripleStarPage = 1
    /**
     * Per-tab paging state: the page field is the 1-based number of the next page to request and
     * grows by one after each page's rows are built; the list field holds a reply only between its
     * callback and its row task, and is null otherwise.
     */
    val tripleStarPageSize = PAGE_SIZE
    /**
     * True only when the last reply was a full page and the tab holds fewer than ALIAS_MAX_COUNT
     * rows; act reads it before asking for more.
     */
    var tripleStarHasNext = false
    var tripleStarList: List<SocializeUser>? = null
    var dailyCupsPage = 1
    val dailyCupsPageSize = PAGE_SIZE
    var dailyCupsHasNext = false
    var dailyCupsList: List<SocializeUser>? = null
    var pkScorePage = 1
    val pkScorePageSize = PAGE_SIZE
    var pkScoreHasNext = false
    var pkScoreList: List<SocializeUser>? = null

    /**
     * Shared by all three tabs: set by any load method and cleared only by a row task, so at most
     * one request runs at a time, and a tab switch during a load skips that tab's reload.
     */
    var isLoading = false
    /**
     * Rows added to each tab's table since its last reset, compared against ALIAS_MAX_COUNT.
     */
    var tripleStarCount = 0
    var dailyCupsCount = 0
    var pkScoreCount = 0
    /**
     * 0 = triple stars, 1 = daily cups, 2 = PK score; act uses it to page only the visible tab.
     */
    var currentTab = 0
    /**
     * Time in ms when each tab last started a reload; the starting value of 0 makes the first
     * showing of every tab due.
     */
    var tripleStarLastTime = 0L
    var dailyCupsLastTime = 0L
    var pkScoreLastTime = 0L
    /**
     * Loaded in initProperties; rows compare their user against its user to highlight the player's
     * own row.
     */
    lateinit var player: Player

    /**
     * Each tab button plays the click sound and switches to its tab; the tab method decides
     * whether to reload.
     */
    override fun bindListeners() {
        tripleStarButton.addListener(object : com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                showTripleStarTab()
            }
        })
        dailyCupsButton.addListener(object : com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                showDailyCupsTab()
            }
        })
        pkScoreButton.addListener(object : com.badlogic.gdx.scenes.scene2d.utils.ClickListener() {
            override fun clicked(event: InputEvent, x: Float, y: Float) {
                SoundPlayer.playSound("common/sound.button.click")
                showPkScoreTab()
            }
        })
    }

    /**
     * Picks the starting tab from the optional "type" entry of params; when params is null or
     * lacks the key, currentTab stays 0.
     */
    override fun onShow(params: Map<String, Any>?) {
        isVisible = true
        currentTab = 0
        params?.let {
            if (it.containsKey("type")) {
                currentTab = VUtil.getIntValue(it, "type", 0)
            }
        }
        // Any value other than 1 or 2 opens the triple-star tab; the button is selected first so
        // the tab bar matches the shown list.
        when (currentTab) {
            2 -> {
                pkScoreButton.group?.selectButton(pkScoreButton)
                showPkScoreTab()
            }
            1 -> {
                dailyCupsButton.group?.selectButton(dailyCupsButton)
                showDailyCupsTab()
            }
            else -> {
                tripleStarButton.group?.selectButton(tripleStarButton)
                showTripleStarTab()
            }
        }
    }

    /**
     * Needs the groups from bindUI and the player from initProperties; player.user must be
     * non-null or the !! calls below throw.
     */
    override fun initUI() {
        val tripleStar = MultiStateButton("rankTypeStateBtn", "leaderboard/typeTripleStarOn", "leaderboard/typeTripleStarOff", "leaderboard/typeTripleStarOff")
        tripleStar.setTagImage(MultiStateButton.Tag.tagNew, "core/new")
        tripleStarButton = tripleStar
        val dailyCups = MultiStateButton("rankTypeStateBtn", "leaderboard/typeTrophyOn", "leaderboard/typeTrophyOff", "leaderboard/typeTrophyOff")
        dailyCups.setTagImage(MultiStateButton.Tag.tagNew, "core/new")
        dailyCupsButton = dailyCups
        val pkScore = MultiStateButton("rankTypeStateBtn", "leaderboard/typePKScoreOn", "leaderboard/typePKScoreOff", "leaderboard/typePKScoreOff")
        pkScore.setTagImage(MultiStateButton.Tag.tagNew, "core/new")
        pkScoreButton = pkScore
        val buttons = MultiStateButtonGroup(tripleStarButton, dailyCupsButton, pkScoreButton)
        buttons.spacing = 15f
        buttons.arrange()
        tabButtons = buttons
        groups.eighthGroup.addActor(buttons)
        UiHelper.centerInParent(tabButtons)

        // Each tab gets its own table in a scroll pane filling its content group; scrolling is
        // vertical only, and setCancelTouchFocus(false) keeps a drag from cancelling touches
        // already on rows.
        tripleStarTable = Table()
        tripleStarScroll = ScrollPane(tripleStarTable)
        tripleStarScroll.setScrollingDisabled(true, false)
        tripleStarScroll.setCancelTouchFocus(false)
        tripleStarScroll.setPosition(0f, 0f)
        tripleStarScroll.setSize(groups.secondGroup.width, groups.secondGroup.height)
        groups.secondGroup.addActor(tripleStarScroll)

        dailyCupsTable = com.badlogic.gdx.scenes.scene2d.ui.Table()
        dailyCupsScroll = ScrollPane(dailyCupsTable)
        dailyCupsScroll.setScrollingDisabled(true, false)
        dailyCupsScroll.setCancelTouchFocus(false)
        dailyCupsScroll.setPosition(0f, 0f)
        dailyCupsScroll.setSize(groups.thirdGroup.width, groups.thirdGroup.height)
        groups.thirdGroup.addActor(dailyCupsScroll)

        pkScoreTable = Table()
        pkScoreScroll = ScrollPane(pkScoreTable)
        pkScoreScroll.setScrollingDisabled(true, false)
        pkScoreScroll.setCancelTouchFocus(false)
        pkScoreScroll.setPosition(0f, 0f)
        pkScoreScroll.setSize(groups.fourthGroup.width, groups.fourthGroup.height)
        groups.fourthGroup.addActor(pkScoreScroll)

        // Each own line is centred in its info group; it is built with rank 0, so it shows
        // DEFALT_RANK until refreshRank runs.
        myTripleStarLine = MyTripleStarLine(player.user!!)
        myTripleStarLine.setPosition(groups.fifthGroup.width / 2 - myTripleStarLine.width / 2, groups.fifthGroup.height / 2 - myTripleStarLine.height / 2)
        groups.fifthGroup.addActor(myTripleStarLine)

        myDailyCupsLine = MyDailyCupsLine(player.user!!)
        myDailyCupsLine.setPosition(groups.sixthGroup.width / 2 - myDailyCupsLine.width / 2, groups.sixthGroup.height / 2 - myDailyCupsLine.height / 2)
        groups.sixthGroup.addActor(myDailyCupsLine)

        myPkScoreLine = MyPkScoreLine(player.user!!)
        myPkScoreLine.setPosition(groups.seventhGroup.width / 2 - myPkScoreLine.width / 2, groups.seventhGroup.height / 2 - myPkScoreLine.height / 2)
        groups.seventhGroup.addActor(myPkScoreLine)
    }

    /**
     * Finds the named groups in the layout, sizes the page to the overlay, and stacks the parts:
     * the top group at the top edge and the content area filling the rest below it.
     */
    override fun bindUI() {
        // Loads the page layout from XML
        val root = app.core2.ViewHelper.loadLayout("ui/page/leaderboard_page.xml")
        groups.firstGroup = root.findActor("contentGroup")
        groups.secondGroup = root.findActor("contentGroup1")
        groups.thirdGroup = root.findActor("contentGroup2")
        groups.fourthGroup = root.findActor("contentGroup3")
        groups.fifthGroup = root.findActor("myInfoGroup1")
        groups.sixthGroup = root.findActor("myInfoGroup2")
        groups.seventhGroup = root.findActor("myInfoGroup3")
        groups.eighthGroup = root.findActor("tabGroup")
        groups.ninthGroup = root.findActor("topGroup")
        groups.iconImg = root.findActor("loading")
        val noDataLabel = root.findActor("label_no_data") as Label
        // The page takes the full size of overlay, and every height below derives from it.
        val pageArea = overlay
        setSize(pageArea.width, pageArea.height)
        groups.ninthGroup.setPosition(width / 2 - groups.ninthGroup.width / 2, height - groups.ninthGroup.height)
        groups.firstGroup.setPosition(width / 2 - groups.firstGroup.width / 2, 0f)
        // Example: a 1280-high page with a 160-high top group leaves 1120 for the content area;
        // with a 120-high info group, each list group then gets 1000.
        groups.firstGroup.height = height - groups.ninthGroup.height
        groups.secondGroup.height = groups.firstGroup.height - groups.fifthGroup.height
        groups.thirdGroup.height = groups.firstGroup.height - groups.sixthGroup.height
        groups.fourthGroup.height = groups.firstGroup.height - groups.seventhGroup.height
        // getY(2) is the top edge (Align.top), so each list starts right above its own info line.
        groups.secondGroup.y = groups.fifthGroup.getY(2)
        groups.thirdGroup.y = groups.sixthGroup.getY(2)
        groups.fourthGroup.y = groups.seventhGroup.getY(2)
        addActor(groups.firstGroup)
        addActor(groups.ninthGroup)
    }

    /**
     * Resets the paging counters and reloads the saved player; it must run before initUI, which
     * reads player.
     */
    override fun initProperties() {
        tripleStarPage = 1
        tripleStarCount = 0
        dailyCupsPage = 1
        dailyCupsCount = 0
        pkScorePage = 1
        pkScoreCount = 0
        isLoading = false
        player = PlayerDataManager.getInstance().loadGameState()
    }

    /** Run when the settings close: the own lines show the name and head now kept. */
    fun refreshMyLines() {
        // Reads the stored state again, so edits saved after the page was built are picked up.
        val saved = PlayerDataManager.getInstance().loadGameState().user
        for (line in arrayOf(myTripleStarLine, myDailyCupsLine, myPkScoreLine)) {
            line.user.displayName = saved.displayName
            line.user.headPicFileName = saved.headPicFileName
            // fillLabels rewrites the name, score and rank text; the head image changes only when
            // a drawable for the new file name exists, otherwise the old one stays.
            line.fillLabels()
            if (UiHelper.hasDrawable("common/${saved.headPicFileName}")) line.lineLayout.headImg.setDrawable(UiHelper.getDrawable("common/${saved.headPicFileName}"))
        }
    }

    /**
     * Each frame, while no request runs, asks for the next page of the visible tab once its list
     * is scrolled to the very bottom (percent 1) and that tab has more rows. The page number used
     * is the one already advanced by the last row task.
     */
    override fun act(delta: Float) {
        super.act(delta)
        if (!isLoading) {
            if (tripleStarScroll.visualScrollPercentY == 1f && currentTab == 0) {
                if (!isLoading && tripleStarHasNext) {
                    loadTripleStarPage(tripleStarPage, tripleStarPageSize)
                }
            } else if (dailyCupsScroll.visualScrollPercentY == 1f && currentTab == 1) {
                if (!isLoading && dailyCupsHasNext) {
                    loadDailyCupsPage(dailyCupsPage, dailyCupsPageSize)
                }
            } else if (pkScoreScroll.visualScrollPercentY == 1f && currentTab == 2) {
                if (!isLoading && pkScoreHasNext) {
                    loadPkScorePage(pkScorePage, pkScorePageSize)
                }
            }
        }
    }

    /**
     * Shows this tab's list and own line and hides the other two tabs' groups. When no request
     * runs and the rows are at least CACHED_EXPIRY old, it resets the table and counters and
     * requests page 1; otherwise the existing rows stay. The own rank is looked up again on every
     * showing.
     */
    fun showTripleStarTab() {
        groups.secondGroup.isVisible = true
        groups.fifthGroup.isVisible = true
        groups.thirdGroup.isVisible = false
        groups.sixthGroup.isVisible = false
        groups.fourthGroup.isVisible = false
        groups.seventhGroup.isVisible = false
        currentTab = 0
        if (!isLoading && isRefreshDue(0)) {
            GameLog.debug("reloadData6")
            tripleStarTable.clear()
            tripleStarCount = 0
            tripleStarList = null
            tripleStarPage = 1
            loadTripleStarPage(1, tripleStarPageSize)
            // The time is stamped when the request starts, not when rows arrive, so showing the
            // tab again within 30 s does not reload even if the reply is still pending.
            tripleStarLastTime = System.currentTimeMillis()
        }
        myTripleStarLine.refreshRank()
    }

    /**
     * Same steps as showTripleStarTab for the daily-cups groups and fields, with currentTab 1.
     */
    fun showDailyCupsTab() {
        groups.secondGroup.isVisible = false
        groups.fifthGroup.isVisible = false
        groups.thirdGroup.isVisible = true
        groups.sixthGroup.isVisible = true
        groups.fourthGroup.isVisible = false
        groups.seventhGroup.isVisible = false
        currentTab = 1
        if (!isLoading && isRefreshDue(1)) {
            GameLog.debug("reloadData2")
            dailyCupsTable.clear()
            dailyCupsCount = 0
            dailyCupsList = null
            dailyCupsPage = 1
            loadDailyCupsPage(1, dailyCupsPageSize)
            dailyCupsLastTime = System.currentTimeMillis()
        }
        myDailyCupsLine.refreshRank()
    }

    /**
     * Same steps as showTripleStarTab for the PK-score groups and fields, with currentTab 2.
     */
    fun showPkScoreTab() {
        groups.secondGroup.isVisible = false
        groups.fifthGroup.isVisible = false
        groups.thirdGroup.isVisible = false
        groups.sixthGroup.isVisible = false
        groups.fourthGroup.isVisible = true
        groups.seventhGroup.isVisible = true
        currentTab = 2
        if (!isLoading && isRefreshDue(2)) {
            GameLog.debug("reloadData3")
            pkScoreTable.clear()
            pkScoreCount = 0
            pkScoreList = null
            pkScorePage = 1
            loadPkScorePage(1, pkScorePageSize)
            pkScoreLastTime = System.currentTimeMillis()
        }
        myPkScoreLine.refreshRank()
    }

    /**
     * Picks the tab's last reload time, with any tab other than 1 or 2 using the triple-star time,
     * and reports whether CACHED_EXPIRY has passed. Example: a last reload at 10000 ms with now at
     * 35000 ms gives 25000 < 30000, so false; at 40000 ms it is true.
     */
    fun isRefreshDue(tab: Int): Boolean {
        var lastTime = tripleStarLastTime
        when (tab) {
            1 -> lastTime = dailyCupsLastTime
            2 -> lastTime = pkScoreLastTime
        }
        return System.currentTimeMillis() - lastTime >= CACHED_EXPIRY
    }

    /**
     * Does nothing while any request runs; otherwise it marks loading, shows the loading icon and
     * requests the page. The crack flag is true only for a logged-in player whose user has crack
     * == 1. isLoading stays true until TripleStarRowsTask has built the rows.
     */
    fun loadTripleStarPage(pageNum: Int, pageSize: Int) {
        if (isLoading) return
        isLoading = true
        groups.iconImg.isVisible = true
        GameLog.debug("loadData1() - pageNum=$pageNum,pageSize=$pageSize")
        val crack = if (player.isLoggedIn()) player.user?.crack == 1 else false
        ApiConfig.userService.getUserTopRank(pageNum, pageSize, crack, "tripleStar", TripleStarCallback(this))
    }

    /**
     * Same as loadTripleStarPage for the "dailyCups" type, with DailyCupsCallback.
     */
    fun loadDailyCupsPage(pageNum: Int, pageSize: Int) {
        if (isLoading) return
        isLoading = true
        groups.iconImg.isVisible = true
        GameLog.debug("loadData2() - pageNum=$pageNum,pageSize=$pageSize")
        val cracked = player.isLoggedIn() && player.user?.crack == 1
        ApiConfig.userService.getUserTopRank(pageNum, pageSize, cracked, "dailyCups", DailyCupsCallback(this))
    }

    /**
     * Same as loadTripleStarPage for the "pkScore" type, with PkScoreCallback.
     */
    fun loadPkScorePage(pageNum: Int, pageSize: Int) {
        if (isLoading) return
        isLoading = true
        groups.iconImg.isVisible = true
        GameLog.debug("loadData3() - pageNum=$pageNum,pageSize=$pageSize")
        val cracked = player.isLoggedIn() && player.user?.crack == 1
        ApiConfig.userService.getUserTopRank(pageNum, pageSize, cracked, "pkScore", PkScoreCallback(this))
    }

    /**
     * One leaderboard row: a Group built from a named layout that shows the rank (or a crown for
     * ranks 1 to 3), head, name and score. Subclasses change the layout, the score field and the
     * icon by overriding the open methods.
     */
    open inner class RankLine(var rank: Int, val user: SocializeUser) : Group() {
        val lineLayout = RowViewHolder(0)

        /**
         * The open methods run here, inside the superclass constructor, so subclass overrides
         * execute before any subclass property initializers. Fields that overrides set must
         * therefore be lateinit with no initializer, as in MyTripleStarLine. The layout must exist
         * before initUI binds actors, and lineLayout must be bound before the style, head and
         * labels are set.
         */
        init {
            try {
                bindUI()
                initUI()
                applyRankStyle()
                val headName = "common/${user.getHeadPicFileName()}"
                if (UiHelper.hasDrawable(headName)) {
                    lineLayout.headImg.setDrawable(UiHelper.getDrawable(headName))
                }
                fillLabels()
                applyIcon()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        open fun bindUI() {
            ActorNamer.loadLayout(this, "leaderboardLine")
        }

        open fun initUI() {
            lineLayout.bindActors(this)
        }

        /**
         * The default score is the user's tripleStar, or 0 when null; the daily-cups and PK
         * variants override it.
         */
        open fun scoreText(): String = (user.tripleStar ?: 0).toString()

        /**
         * Sets nothing here, so triple-star rows get no icon from code; the other variants set
         * theirs.
         */
        open fun applyIcon() {}

        /**
         * Ranks 1 to 3 show crown1 to crown3 in place of the rank label; rank 0 or anything above
         * 3 shows the label. The light background appears only when both ids are non-null and the
         * row's user id equals the player's user id.
         */
        fun applyRankStyle() {
            val layout = lineLayout
            if (rank in 1..3) {
                layout.crownImg.isVisible = true
                layout.crownImg.setDrawable(UiHelper.getDrawable("leaderboard/crown$rank"))
                layout.rankLabel.isVisible = false
            } else {
                layout.crownImg.isVisible = false
                layout.rankLabel.isVisible = true
            }
            val player2 = player
            if (user.id != null && player2.user != null && user.id == player2.user!!.id) {
                (layout.lightBg as Image).isVisible = true
            } else {
                (layout.lightBg as Image).isVisible = false
            }
        }

        /**
         * The rank text is DEFALT_RANK for rank 0 or below, otherwise the number; the font is then
         * scaled to the text's length.
         */
        fun fillLabels() {
            val layout = lineLayout
            (layout.nameLabel as Label).setEllipsis(true)
            (layout.nameLabel as Label).setText(user.displayName ?: "")
            layout.levelLabel.setText(scoreText())
            if (rank <= 0) {
                layout.rankLabel.setText(DEFALT_RANK)
            } else {
                layout.rankLabel.setText(rank.toString())
            }
            scaleRankFont()
        }

        /**
         * Shrinks the rank font as the digits grow: 2 chars 0.95, 3 chars 0.9, 4 chars 0.8, 5
         * chars 0.7, more than 5 chars 0.6. Example: rank 123 gives "123", length 3, scale 0.9. A
         * 1-character text leaves the scale unchanged.
         */
        fun scaleRankFont() {
            val length = lineLayout.rankLabel.getText().length
            when {
                length == 2 -> lineLayout.rankLabel.setFontScale(0.95f)
                length == 3 -> lineLayout.rankLabel.setFontScale(0.9f)
                length == 4 -> lineLayout.rankLabel.setFontScale(0.8f)
                length == 5 -> lineLayout.rankLabel.setFontScale(0.7f)
                length > 5 -> lineLayout.rankLabel.setFontScale(0.6f)
            }
        }
    }

    /**
     * The player's own line for the triple-star tab, built with rank 0 from the player's user. The
     * daily-cups and PK own lines extend it and override the score, icon, rank type and hasRank.
     */
    open inner class MyTripleStarLine(user: SocializeUser) : RankLine(0, user) {
        lateinit var loginButton: Actor
        lateinit var editButton: Actor
        /**
         * Uses the own-line layout in place of the row layout.
         */
        override fun bindUI() {
            ActorNamer.loadLayout(this, "leaderboardLineMe")
        }

        /**
         * After binding, a logged-in player sees the edit button and name, and others see the
         * login group. Listeners are added to all three either way: LoginClickListener for login,
         * and OpenDialogListener for edit and name.
         */
        override fun initUI() {
            super.initUI()
            editButton = findActor("edit")
            loginButton = findActor("loginGroup")
            val dialog = this@LeaderboardPage
            val playerState = dialog.player
            val state = playerState.isLoggedIn()
            val layoutVal = lineLayout
            if (state) {
                loginButton.isVisible = false
                editButton.isVisible = true
                (layoutVal.nameLabel as Label).isVisible = true
            } else {
                loginButton.isVisible = true
                editButton.isVisible = false
                (layoutVal.nameLabel as Label).isVisible = false
            }
            loginButton.addListener(LoginClickListener(dialog))
            editButton.addListener(OpenDialogListener(dialog))
            (layoutVal.nameLabel as Label).addListener(OpenDialogListener(dialog))
        }

        /**
         * Rank type string sent to getUserRankPosition; it matches the type used in this tab's
         * list request.
         */
        open fun getRankType(): String = "tripleStar"

        /**
         * Resets the rank text to DEFALT_RANK, then asks the server for the player's position only
         * when hasRank is true; with no score, the line keeps showing DEFALT_RANK.
         */
        fun refreshRank() {
            val layoutRq = lineLayout
            layoutRq.rankLabel.setText(DEFALT_RANK)
            if (hasRank()) {
                val me = user
                ApiConfig.userService.getUserRankPosition(me.id, getRankType(), RankPositionCallback(this))
            }
        }

        /**
         * Only users with a positive id and a score above zero are looked up; a null score
         * counts as zero.
         */
        open fun hasRank(): Boolean {
            val isPos = NumberFormatter.isPositive(user.id)
            return isPos && (user.tripleStar ?: 0) > 0
        }
    }

    /**
     * Own line for the daily-cups tab: it shows dailyCups with the trophy icon and looks up the
     * "dailyCups" rank.
     */
    inner class MyDailyCupsLine(user: SocializeUser) : MyTripleStarLine(user) {
        override fun scoreText(): String = (user.dailyCups ?: 0).toString()

        override fun applyIcon() {
            (lineLayout.iconImg as Image).setDrawable(UiHelper.getDrawable("leaderboard/iconTrophy"))
        }

        override fun getRankType(): String = "dailyCups"

        override fun hasRank(): Boolean {
            val isPos = NumberFormatter.isPositive(user.id)
            return isPos && (user.dailyCups ?: 0) > 0
        }
    }

    /**
     * Own line for the PK tab: it shows pkScore with the PK icon and looks up the "pkScore" rank.
     */
    inner class MyPkScoreLine(user: SocializeUser) : MyTripleStarLine(user) {
        override fun scoreText(): String = (user.pkScore ?: 0).toString()

        override fun applyIcon() {
            (lineLayout.iconImg as Image).setDrawable(UiHelper.getDrawable("leaderboard/iconPKScore"))
        }

        override fun getRankType(): String = "pkScore"

        override fun hasRank(): Boolean {
            val isPos = NumberFormatter.isPositive(user.id)
            return isPos && (user.pkScore ?: 0) > 0
        }
    }

    /**
     * Row for users whose vip equals 1, using the VIP row layout; on its own it shows the
     * triple-star score.
     */
    open inner class VipLine(rank: Int, user: SocializeUser) : RankLine(rank, user) {
        override fun bindUI() {
            ActorNamer.loadLayout(this, "leaderboardLineVip")
        }
    }

    /**
     * VIP row for the daily-cups list, with the dailyCups score and trophy icon.
     */
    inner class VipDailyCupsLine(rank: Int, user: SocializeUser) : VipLine(rank, user) {
        override fun scoreText(): String = (user.dailyCups ?: 0).toString()

        override fun applyIcon() {
            (lineLayout.iconImg as Image).setDrawable(UiHelper.getDrawable("leaderboard/iconTrophy"))
        }
    }

    /**
     * VIP row for the PK list, with the pkScore and PK icon.
     */
    inner class VipPkScoreLine(rank: Int, user: SocializeUser) : VipLine(rank, user) {
        override fun scoreText(): String = (user.pkScore ?: 0).toString()

        override fun applyIcon() {
            (lineLayout.iconImg as Image).setDrawable(UiHelper.getDrawable("leaderboard/iconPKScore"))
        }
    }

    /**
     * Plain row for the daily-cups list.
     */
    inner class DailyCupsLine(rank: Int, user: SocializeUser) : RankLine(rank, user) {
        override fun scoreText(): String = (user.dailyCups ?: 0).toString()

        override fun applyIcon() {
            (lineLayout.iconImg as Image).setDrawable(UiHelper.getDrawable("leaderboard/iconTrophy"))
        }
    }

    /**
     * Plain row for the PK list.
     */
    inner class PkScoreLine(rank: Int, user: SocializeUser) : RankLine(rank, user) {
        override fun scoreText(): String = (user.pkScore ?: 0).toString()

        override fun applyIcon() {
            (lineLayout.iconImg as Image).setDrawable(UiHelper.getDrawable("leaderboard/iconPKScore"))
        }
    }

    /**
     * Receives a triple-star page reply; as a nested class, it holds the page through its own
     * field.
     */
    class TripleStarCallback(dlg: LeaderboardPage) : ResultCallback {
        private val page: LeaderboardPage = dlg

        /**
         * Hides the loading icon and stores the reply, using an empty list when data is null so
         * the row task never sees null. Row building is handed to the render thread through
         * Gdx.app.postRunnable, and isLoading stays true until then.
         */
        override fun callback(result: ResultCallback.CallbackResult) {
            page.groups.iconImg.isVisible = false
            page.tripleStarList = result.data as List<SocializeUser>?
            if (page.tripleStarList == null) {
                page.tripleStarList = ArrayList()
            }
            Gdx.app.postRunnable(TripleStarRowsTask(this))
        }

        /**
         * Runs on the render thread, where scene2d changes belong.
         */
        class TripleStarRowsTask(private val callback: TripleStarCallback) : Runnable {

            /**
             * Adds one row per user, numbering from the page offset. It then sets hasNext, drops
             * the stored list, advances the page and clears isLoading, so act or a tab switch can
             * start the next request.
             */
            override fun run() {
                val page = callback.page
                var i = 1
                while (i <= page.tripleStarList!!.size) {
                    val player = page.tripleStarList!![i - 1]
                    // Example: page 3 with 50 per page and the third user (i = 3) gives 1 + 2*50 +
                    // 2 = 103.
                    val curPos = 1 + (page.tripleStarPage - 1) * page.tripleStarPageSize + (i - 1)
                    page.tripleStarCount++
                    var line: RankLine
                    // vip == 1 picks the VIP layout; null or any other value picks the plain row.
                    line = if (player.vip != null && player.vip == 1) {
                        page.VipLine(curPos, player)
                    } else {
                        page.RankLine(curPos, player)
                    }
                    page.tripleStarTable.row()
                    page.tripleStarTable.add(line)
                    i++
                }
                // Example: a full page of 50 with 150 rows so far gives true; a page of 30, or a
                // count of 500, gives false and act stops paging.
                page.tripleStarHasNext = page.tripleStarList!!.size >= page.tripleStarPageSize && page.tripleStarCount < ALIAS_MAX_COUNT
                GameLog.debug("showUser1 - dataList1.size()=${page.tripleStarList!!.size},hasNext7=${page.tripleStarHasNext}")
                // Clearing the list marks the reply as used; the next callback stores a new one.
                page.tripleStarList = null
                page.tripleStarPage++
                page.groups.iconImg.isVisible = false
                // Cleared only here, after the page number has advanced, so the next request asks
                // for the following page.
                page.isLoading = false
            }
        }
    }

    /**
     * Same flow as TripleStarCallback, applied to the daily-cups fields.
     */
    class DailyCupsCallback(dlg: LeaderboardPage) : ResultCallback {
        private val page: LeaderboardPage = dlg

        override fun callback(result: ResultCallback.CallbackResult) {
            page.groups.iconImg.isVisible = false
            page.dailyCupsList = result.data as List<SocializeUser>?
            if (page.dailyCupsList == null) {
                page.dailyCupsList = ArrayList()
            }
            Gdx.app.postRunnable(DailyCupsRowsTask(this))
        }

        class DailyCupsRowsTask(private val callback: DailyCupsCallback) : Runnable {

            override fun run() {
                val page = callback.page
                var i = 1
                while (i <= page.dailyCupsList!!.size) {
                    val player = page.dailyCupsList!![i - 1]
                    // Same numbering as the triple-star rows: page 1 holds ranks 1 to 50, page 2
                    // ranks 51 to 100.
                    val curPos = 1 + (page.dailyCupsPage - 1) * page.dailyCupsPageSize + (i - 1)
                    page.dailyCupsCount++
                    var line: RankLine
                    // VIP users get VipDailyCupsLine and others DailyCupsLine; both show dailyCups
                    // with the trophy icon.
                    line = if (player.vip != null && player.vip == 1) {
                        page.VipDailyCupsLine(curPos, player)
                    } else {
                        page.DailyCupsLine(curPos, player)
                    }
                    page.dailyCupsTable.row()
                    page.dailyCupsTable.add(line)
                    i++
                }
                // Same paging rule as the triple-star tab: a full page and fewer than
                // ALIAS_MAX_COUNT rows.
                page.dailyCupsHasNext = page.dailyCupsList!!.size >= page.dailyCupsPageSize && page.dailyCupsCount < ALIAS_MAX_COUNT
                GameLog.debug("showUser2 - dataList2.size()=${page.dailyCupsList!!.size},hasNext2=${page.dailyCupsHasNext}")
                page.dailyCupsList = null
                page.dailyCupsPage++
                page.groups.iconImg.isVisible = false
                page.isLoading = false
            }
        }
    }

    /**
     * Same flow as TripleStarCallback, applied to the PK-score fields.
     */
    class PkScoreCallback(dlg: LeaderboardPage) : ResultCallback {
        private val page: LeaderboardPage = dlg

        override fun callback(result: ResultCallback.CallbackResult) {
            page.groups.iconImg.isVisible = false
            page.pkScoreList = result.data as List<SocializeUser>?
            if (page.pkScoreList == null) {
                page.pkScoreList = ArrayList()
            }
            Gdx.app.postRunnable(PkScoreRowsTask(this))
        }

        class PkScoreRowsTask(private val callback: PkScoreCallback) : Runnable {

            override fun run() {
                val page = callback.page
                var i = 1
                while (i <= page.pkScoreList!!.size) {
                    val player = page.pkScoreList!![i - 1]
                    val curPos = 1 + (page.pkScorePage - 1) * page.pkScorePageSize + (i - 1)
                    page.pkScoreCount++
                    var line: RankLine
                    // VIP users get VipPkScoreLine and others PkScoreLine; both show pkScore with
                    // the PK icon.
                    line = if (player.vip != null && player.vip == 1) {
                        page.VipPkScoreLine(curPos, player)
                    } else {
                        page.PkScoreLine(curPos, player)
                    }
                    page.pkScoreTable.row()
                    page.pkScoreTable.add(line)
                    i++
                }
                // Same paging rule as the triple-star tab: a full page and fewer than
                // ALIAS_MAX_COUNT rows.
                page.pkScoreHasNext = page.pkScoreList!!.size >= page.pkScorePageSize && page.pkScoreCount < ALIAS_MAX_COUNT
                GameLog.debug("showUser3 - dataList3.size()=${page.pkScoreList!!.size},hasNext3=${page.pkScoreHasNext}")
                page.pkScoreList = null
                page.pkScorePage++
                page.groups.iconImg.isVisible = false
                page.isLoading = false
            }
        }
    }
}
