/*
 * A dialog shown between PK rounds. bindUI maps named layout actors into a ShopViews holder.
 * initUI shows the round out of four and builds a head panel for each advancing player from the
 * rankings. It also hands each of those players to an AddToListTask that runs at once. The
 * countdown group stays hidden, and one second later a CountdownStartTask takes over.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

import java.util.ArrayList;

import app.core2.ActorNamer;
import cn.lorrolix.frame.BaseDialog;
import app.handlers.ShopViews;
import app.leaderboard.HeadPanel;
import app.map.PkRules;
import app.pk.PkGameState;
import app.util.LayoutUtil;
import userscore.UserScoreCalculator;

/** Between rounds: the players who went through, then a 3-2-1 countdown to the next round. */
public final class PkAdvancedDialog extends BaseDialog {
    public final PkGameState pk;
    public final ArrayList<UserScoreCalculator> finishedRanks = new ArrayList<>();
    public final ShopViews ui = new ShopViews();

    public PkAdvancedDialog(PkGameState pk) {
        super(true);
        this.pk = pk;
    }

    @Override
    public void bindUI() {
        ActorNamer.loadLayout(this, "ui/dialog/pk_advanced_dialog.xml");
        ui.titleLabel = findActor("titleLabel");
        ui.bottomGroup = findActor("contentGroup");
        ui.rightGroup = findActor("countGroup");
        ui.countLabel = findActor("countLabel");
    }

    @Override
    public void initUI() {
        ui.titleLabel.setText(pk.round + "/4");
        ArrayList<Actor> heads = new ArrayList<>();
        // the rankings are sorted: the round's capacity goes through, the player among them, each one a head
        int rivals = PkRules.getCapacity(pk.round) - 1;
        for (UserScoreCalculator player : pk.rankings) {
            // Players with bonusEnabled always pass and use no slot, while the others take the
            // rivals slots in ranking order. With a capacity of 4, rivals is 3: the first three
            // such players are shown and the fourth is skipped.
            if (!player.bonusEnabled && rivals-- <= 0) continue;
            new AddToListTask(this, player).run();
            heads.add(new HeadPanel(player));
        }
        Group group = new Group();
        // The heads are placed six to a row in a fresh group, which then goes into the content
        // area.
        LayoutUtil.arrange(group, 6, 0, 0, heads.toArray(new Actor[0]));
        ui.bottomGroup.addActor(group);
        // The countdown group stays hidden through the one-second delay that comes before the
        // countdown task.
        ui.rightGroup.setVisible(false);
        addAction(Actions.delay(1f, Actions.run(new CountdownStartTask(this))));
    }
}
