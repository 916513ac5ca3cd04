package app.round;

import com.badlogic.gdx.scenes.scene2d.Actor;

import app.cat.GameContext;
import app.map.PkRules;
import app.pk.PkScene;
import cubicle.BoardItem;
import userscore.UserScoreCalculator;

/**
 * The PK round's clock: counts the player's sets cleared and seconds into the player's row of the
 * strip, and ends the round lost once the rivals who finished fill its capacity.
 */
public final class PkRoundTimer extends Actor {
    public final PkScene scene;
    /** The sets of three on the board when the round starts: the rivals clear as many. */
    public final int sets;
    private float seconds;

    public PkRoundTimer(GameContext context) {
        this.scene = (PkScene) context;
        // Counted once, from the goods on the board at the start: 30 goods give 10 sets.
        this.sets = goodsLeft() / 3;
    }

    private int goodsLeft() {
        int left = 0;
        for (BoardItem b : scene.state.boardItems) left += b.elements.size();
        return left;
    }

    @Override
    public void act(float delta) {
        if (!scene.state.started || scene.state.paused || scene.state.failed) return;
        seconds += delta;
        UserScoreCalculator me = scene.myRankRow.info;
        me.elapsed = (int) seconds;
        // Sets cleared is the starting sets minus the sets left. With 10 at the start and 21 goods
        // left (7 sets), that is 3. The strip re-sorts only when this changes.
        if (me.level != sets - goodsLeft() / 3) {
            me.level = sets - goodsLeft() / 3;
            scene.rankPanel.sortAndAnimate();
        }
        // selectedIds holds the rivals that finished; once they fill the round's capacity, the
        // round ends.
        if (scene.state.selectedIds.size() >= PkRules.getCapacity(scene.state.round)) scene.onTimeUp(0);
    }
}
