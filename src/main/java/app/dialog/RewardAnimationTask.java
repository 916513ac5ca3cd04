/*
 * Started through the gift's enter animation in RewardDialog.show, this creates one panel per coin
 * reward. Each panel starts invisible at the gift, tilted 60 degrees. After a staggered delay it
 * fades in, grows, turns upright and flies to its slot, settles to full size, and then runs
 * CoinRewardTask to credit its coins. Panels are also kept in rewardActors so that the receive
 * button can animate them away.
 */
package app.dialog;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import java.util.ArrayList;

import app.actors.SpineActor;
import app.core.GameContext;
import app.core2.ActorNamer;
import app.core2.UiHelper;
import app.handlers.IconLabelWidgets;
import app.view.RewardDialogView;
import ui.base.DefaultPanel;

public final class RewardAnimationTask implements Runnable {
    public final RewardDialog dialog;

    public RewardAnimationTask(RewardDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        // i counts the panels and drives both the slot choice and the start delay.
        int i = 0;
        for (GameContext gameContext : (ArrayList<GameContext>) this.dialog.coinRewards) {
            DefaultPanel rewardPanel;
            // Each reward takes the next slot; past the fifth, the slots are used again in turn.
            Vector2 position = new Vector2((Vector2)this.dialog.slotPositions.get(i % this.dialog.slotPositions.size()));
            // layoutRewards only adds coin entries, so a list built there never reaches the null
            // default branch.
            switch (gameContext.type) {
                case coin: {
                    rewardPanel = new DefaultPanel(gameContext);
                    break;
                }
                default: {
                    rewardPanel = null;
                    break;
                }
            }
            ActorNamer.loadLayout(rewardPanel, "rewardItem");
            IconLabelWidgets intCounter = rewardPanel.counter;
            intCounter.bindActors(rewardPanel);
            Image iconImage = intCounter.iconImage;
            GameContext reward = rewardPanel.context;
            iconImage.setDrawable(UiHelper.getDrawable(reward.type.image));
            intCounter.amountLabel.setText("+" + reward.amount);
            // Origin 1 is center alignment, so scaling and rotation pivot on the panel's middle.
            rewardPanel.setOrigin(1);
            RewardDialogView ui = this.dialog.ui;
            rewardPanel.setPosition(((SpineActor)ui.giftSpine).getX(), ((SpineActor)ui.giftSpine).getY() + 20.0f, 1);
            rewardPanel.setScale(0.0f);
            rewardPanel.setRotation(60.0f);
            rewardPanel.getColor().a = 0.0f;
            // Panel i waits 0.5 + 0.2·i seconds, so the third panel (i = 2) starts at 0.9 s. The
            // fly-in lasts 0.4 s and the settle 0.3 s, and the coins are credited only at the very
            // end.
            rewardPanel.addAction(Actions.sequence(Actions.delay(i * 0.2f + 0.5f), Actions.parallel(Actions.alpha(1.0f, 0.4f, Interpolation.pow2Out), Actions.scaleTo(1.3f, 1.3f, 0.4f, Interpolation.pow2Out), Actions.rotateBy(-60.0f, 0.4f, Interpolation.pow2In), Actions.moveToAligned(position.x, position.y, 1, 0.4f, Interpolation.pow2In)), Actions.scaleTo(0.9f, 0.9f, 0.2f), Actions.scaleTo(1.0f, 1.0f, 0.1f), Actions.run(new CoinRewardTask(rewardPanel))));
            this.dialog.addActor(rewardPanel);
            this.dialog.rewardActors.add(rewardPanel);
            ++i;
        }
    }
}
