/*
 * Reward dialog that shows coin rewards bursting out of a gift animation and lets the player
 * collect them. layoutRewards must run before show: it keeps only the coin entries and picks a
 * slot layout from their count. show fades the dialog in and chains the gift's enter, open and
 * looping opened animations, giving RewardAnimationTask to enter and ShowRewardRunnable to open.
 * The receive button animates the panels away and then, after a delay, runs RewardCollectTask.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.actors.ButtonActor;
import app.actors.SpineActor;
import app.core.GameContext;
import app.core2.ActorNamer;
import app.core2.SoundPlayer;
import app.view.RewardDialogView;

/**
 * 通用奖励窗。
 */
public final class RewardDialog extends BaseDialog {
    /**
     * Fixed slot layouts for one to five rewards, as target centers in the dialog, placed
     * symmetrically around x = 360.
     */
    public static final Vector2[] slotPositions1;
    public static final Vector2[] slotPositions2;
    public static final Vector2[] slotPositions3;
    public static final Vector2[] slotPositions4;
    public static final Vector2[] slotPositions5;
    /**
     * Chosen by layoutRewards; it stays unset when there is no coin reward.
     */
    public ArrayList slotPositions;
    public final RewardDialogView ui = new RewardDialogView(2);
    /**
     * Only the coin rewards, kept in the order given.
     */
    public ArrayList coinRewards;
    /**
     * Panels added by RewardAnimationTask, which the receive button animates away.
     */
    public final ArrayList rewardActors = new ArrayList();

    public RewardDialog() {
    }

    /**
     * Gives outside tasks such as RewardCollectTask access to this dialog's closeCallback.
     */
    public static Runnable getCloseCallback(RewardDialog dialog) {
        return dialog.closeCallback;
    }

    @Override
    public final void bindUI() {
        ActorNamer.loadLayout(this, "ui/dialog/common_reward_dialog.xml");
    }

    public final void layoutRewards(List rewardList) {
        this.coinRewards = new ArrayList();
        for (GameContext reward : (ArrayList<GameContext>) rewardList) {
            switch (reward.type) {
                case coin: {
                    this.coinRewards.add(reward);
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
        // For example, three coin rewards pick slotPositions3, while six or more share
        // slotPositions5 and reuse its slots by index modulo 5; copying into a new list leaves the
        // static arrays untouched.
        if (this.coinRewards.size() == 1) {
            this.slotPositions = new ArrayList(Arrays.asList(slotPositions1));
        } else if (this.coinRewards.size() == 2) {
            this.slotPositions = new ArrayList(Arrays.asList(slotPositions2));
        } else if (this.coinRewards.size() == 3) {
            this.slotPositions = new ArrayList(Arrays.asList(slotPositions3));
        } else if (this.coinRewards.size() == 4) {
            this.slotPositions = new ArrayList(Arrays.asList(slotPositions4));
        } else if (this.coinRewards.size() >= 5) {
            this.slotPositions = new ArrayList(Arrays.asList(slotPositions5));
        }
    }

    /**
     * A 0.15 s fade-out, then the given callback if it is not null, then removal of the dialog
     * from its parent.
     */
    @Override
    public final void hide(final Runnable callback) {
        this.addAction(Actions.sequence(Actions.alpha(0.0f, 0.15f), Actions.run(new Runnable(){

            @Override
            public final void run() {
                if (callback != null) {
                    callback.run();
                }
            }
        }), Actions.removeActor()));
    }

    @Override
    public final void initUI() {
        // Stores the named actors from the loaded layout in the view holder, so bindUI must
        // already have loaded it.
        RewardDialogView rewardDialogView = this.ui;
        rewardDialogView.titleGroup = (Group)findActor("titleGroup");
        rewardDialogView.receiveButton = (ButtonActor)findActor("receive");
        rewardDialogView.titleLabel = (Label)findActor("titleLabel");
        rewardDialogView.giftSpine = (SpineActor)findActor("gift");
    }

    @Override
    public final void bindListeners() {
        ((ButtonActor)this.ui.receiveButton).addListener(new ClickListener(){

            @Override
            public final void clicked(InputEvent event, float x, float y) {
                SoundPlayer.playSound("common/sound.button.click");
                ((ButtonActor)ui.receiveButton).setTouchable(Touchable.disabled);
                int n = 0;
                for (Actor actor : (ArrayList<Actor>) rewardActors) {
                    // Panel n waits 0.05·n s, pops to 1.3 scale in 0.1 s, then fades, shrinks and
                    // turns 30 degrees over 0.2 s.
                    actor.addAction(Actions.sequence(Actions.delay(n * 0.05f), Actions.scaleTo(1.3f, 1.3f, 0.1f), Actions.parallel(Actions.alpha(0.0f, 0.2f, Interpolation.pow2In), Actions.scaleTo(0.0f, 0.0f, 0.2f, Interpolation.pow2In), Actions.rotateBy(30.0f, 0.2f, Interpolation.pow2Out))));
                    ++n;
                }
                // The collect task waits 0.2 s per panel. With four panels that is 0.8 s, which
                // comes after the last panel's exit ends at 0.15 + 0.3 = 0.45 s.
                RewardDialog.this.addAction(Actions.delay(rewardActors.size()*0.2f, Actions.run(new RewardCollectTask(RewardDialog.this))));
            }
            
        });
    }

    @Override
    public final void show() {
        // Starting fully transparent lets the 0.2 s alpha action fade the dialog in.
        this.setColor(Color.CLEAR);
        this.addAction(Actions.alpha(1.0f, 0.2f));
        SoundPlayer.playSound("common/sound.lottery.lucky");
        // The gift animations run in order: enter carries RewardAnimationTask, open carries
        // ShowRewardRunnable, and opened loops.
        RewardDialogView rewardDialogView = this.ui;
        ((SpineActor)rewardDialogView.giftSpine).playAnimation("enter", new RewardAnimationTask(this));
        ((SpineActor)rewardDialogView.giftSpine).queueAnimation("open", false, 0.0f, new ShowRewardRunnable(this));
        ((SpineActor)rewardDialogView.giftSpine).appendAnimation("opened", true);
    }

    static {
        slotPositions1 = new Vector2[]{new Vector2(360.0f, 770.0f)};
        slotPositions2 = new Vector2[]{new Vector2(240.0f, 770.0f), new Vector2(480.0f, 770.0f)};
        slotPositions3 = new Vector2[]{new Vector2(200.0f, 770.0f), new Vector2(360.0f, 810.0f), new Vector2(520.0f, 770.0f)};
        slotPositions4 = new Vector2[]{new Vector2(140.0f, 770.0f), new Vector2(280.0f, 860.0f), new Vector2(440.0f, 860.0f), new Vector2(580.0f, 770.0f)};
        slotPositions5 = new Vector2[]{new Vector2(140.0f, 770.0f), new Vector2(280.0f, 890.0f), new Vector2(440.0f, 890.0f), new Vector2(580.0f, 770.0f), new Vector2(360.0f, 720.0f)};
    }
}
