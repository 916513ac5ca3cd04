/*
 * Shows the matchmaking screen for a 32-player PK round: the local player's head plus 31 empty
 * heads, a running count against "/32", and a LoadingDotsAnimator that repeats every second.
 * initUI asks the user service for 32 random users from a random offset, with RandomMatchCallback
 * as the receiver. act() displays matchedPlayers.size every frame and, once it reaches 32,
 * schedules StartMatchTask one second later. That task builds a PkGameState from the heads and
 * switches to PKGameScreen.
 */
package app.dialog

import api.ApiConfig
import app.core2.ActorNamer
import app.core2.SoundPlayer
import app.core2.UiHelper
import app.handlers.OptionsPanelBinder
import app.leaderboard.MyHead
import app.leaderboard.PlayerHead
import app.map.PkRules
import app.map.TiledMapScaler
import app.pk.PkGameState
import app.ads.PlayerDataManager
import app.util.LayoutUtil
import cn.lorrolix.frame.GameHolder
import cn.lorrolix.frame.VMap
import cn.lorrolix.screens.PKGameScreen
import cn.lorrolix.ui.components.PkScoreItem
import com.badlogic.gdx.math.MathUtils
import com.badlogic.gdx.scenes.scene2d.Actor
import com.badlogic.gdx.scenes.scene2d.Group
import com.badlogic.gdx.scenes.scene2d.InputEvent
import com.badlogic.gdx.scenes.scene2d.actions.Actions
import com.badlogic.gdx.scenes.scene2d.ui.Label
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener
import com.badlogic.gdx.utils.Align
import com.lorrolix.common.LorroLix
import userscore.UserScoreCalculator

/**
 * 正在匹配对手对话框
 */
class PkMatchingDialog : AnimatedDialog(true) {
    @JvmField val matchingView = OptionsPanelBinder(1)

    /**
     * 玩家头像列表
     */
    lateinit var playerHeads: ArrayList<PlayerHead>
    @JvmField var retryCount = 0
    @JvmField var dotCount = 0
    @JvmField var statusText: String = ""
    @JvmField var title: String
    /**
     * Guards act() so StartMatchTask is queued once, even though the size check runs every frame.
     */
    var startScheduled: Boolean

    /**
     * 匹配人数计数
     */
    @JvmField val matchedPlayers: ArrayList<UserScoreCalculator>

    init {
        this.title = ""
        this.startScheduled = false
        this.title = LorroLix.localization.getString("vpk/pk_label_matching")
        this.matchedPlayers = ArrayList<UserScoreCalculator>()
    }

    public override fun bindListeners() {
        this.matchingView.switchMusicImage.addListener(BackListener())
    }

    public override fun bindUI() {
        ActorNamer.loadLayout(this, "ui/dialog/pk_matching_dialog.xml")
    }

    public override fun initUI() {
        this.matchingView.bindActors(this)
        val labelCountLabel = this.matchingView.soundActor as Label
        labelCountLabel.setText(0)
        val opponentLabel = this.matchingView.retryActor as Label
        opponentLabel.setText("/32")
        // The local player is added to matchedPlayers here, so the count starts at 1 and 31 more
        // entries are needed to reach 32.
        val head: PlayerHead = MyHead()
        val info = UserScoreCalculator(PlayerDataManager.getInstance().loadGameState().user)
        info.bonusEnabled = true
        head.bindInfo(info)
        matchedPlayers.add(info)
        this.playerHeads = ArrayList<PlayerHead>()
        playerHeads.add(head)

        // Pads the list to exactly 32 heads, with index 0 being the local player.
        var i = 1
        while (i < 32) {
            playerHeads.add(PlayerHead())
            i++
        }
        val group = Group()
        LayoutUtil.arrange(group, 6, 0.0f, 0.0f, *playerHeads.toTypedArray<Actor>())
        this.matchingView.musicGroup.addActor(group)
        UiHelper.centerInParent(group)
        this.addAction(Actions.forever(Actions.sequence(Actions.delay(1.0f), Actions.run(LoadingDotsAnimator(this)))))
        // MathUtils.random(int, int) includes both ends, so the offset is between 0 and 5000 and
        // each attempt asks for a random window of users.
        val offset = MathUtils.random(0, 5000)
        ApiConfig.userService.findRandomUsers(32, offset, RandomMatchCallback(this))
        this.pkScoreItem = PkScoreItem()
        this.items.add(this.pkScoreItem)
        this.layoutItems()
        this.slideIn()
    }

    public override fun postProcessUI() {
        UiHelper.alignToStage(this.matchingView.quitGroup, this.getStage(), Align.top or Align.left)
    }

    public override fun act(delta: Float) {
        super.act(delta)
        val statusLabel = this.matchingView.soundActor as Label
        statusLabel.setText(this.matchedPlayers.size)
        // Once there are 32 entries, for example the local player plus 31 results, the start runs
        // one second later.
        if (this.matchedPlayers.size >= 32 && !this.startScheduled) {
            this.startScheduled = true
            this.addAction(Actions.delay(1.0f, Actions.run(StartMatchTask())))
        }

    }

    class BackListener : ClickListener() {
        override fun clicked(event: InputEvent?, x: Float, y: Float) {
            SoundPlayer.playSound("common/sound.button.click")
            app.core2.ViewHelper.openLeaderboard(2)
        }
    }

    private inner class StartMatchTask : Runnable {
        override fun run() {
            // Rankings are taken from each head's bound info in head order, not from
            // matchedPlayers, so index 0 is the local player's MyHead.
            val players = ArrayList<UserScoreCalculator>()
            val iterator = playerHeads.iterator()
            while (iterator.hasNext()) {
                val player = iterator.next()
                players.add(player.info)
            }

            // lazily create and load the shared rules instance
            val rules = synchronized(PkRules::class.java) {
                if (PkRules.instance == null) {
                    val created = PkRules()
                    PkRules.instance = created
                    created.load()
                }
                PkRules.instance
            }
            val levelIds = rules.getLevelIds()
            // Only the first level id is played as round 1, while the full list is kept as
            // neighborIds.
            val levelId = levelIds[0]
            val level = TiledMapScaler().createLevel(levelId)
            val state: PkGameState = PkGameState(level)
            state.round = 1
            state.neighborIds = levelIds
            state.rankings = players
            GameHolder.get().goScreen(PKGameScreen::class.java, VMap().set("model", state as Any))
        }
    }
}
