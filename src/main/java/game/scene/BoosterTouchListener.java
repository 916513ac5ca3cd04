/*
 * Handles a press on a booster button, ignoring it while level input is off or a booster is still
 * in effect. A locked booster shows a three-second message naming its unlock level. An unlocked
 * booster with none left, pressed outside its unlock level, opens the buy dialog. Otherwise the
 * booster controller is asked to use the booster, and a successful use blocks further booster
 * presses for two seconds.
 */
package game.scene;

import cn.lorrolix.entities.BoosterType;
import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lorrolix.common.LorroLix;


import app.ads.AdHelper;
import app.booster.BoosterController;
import app.core2.SoundPlayer;
import app.core2.UiHelper;
import app.core2.ViewHelper;
import app.dialog.BuyBoosterDialog;
import app.effect.MessagePanel;

public final class BoosterTouchListener extends InputListener {
    public final BoosterPanel panel;
    public final BoosterPanel.BoosterItem item;

    public BoosterTouchListener(BoosterPanel panel, BoosterPanel.BoosterItem item) {
        this.panel = panel;
        this.item = item;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (this.panel.state.inputEnabled && !this.panel.state.boosterInUse) {
            SoundPlayer.playSound("common/sound.button.click");
            boolean used = false;
            if (this.item.unlocked) {
                ViewHelper.playEffect(this.item, "action_common/ActorClicked", new java.util.HashMap<>());
                // The buy dialog opens only when the count is spent and this is not the unlock
                // level, where the booster is free.
                if (this.item.count <= 0 && !this.item.justUnlocked) {
                    Stage stage = this.panel.getStage();
                    if (stage != null) {
                        // dialogShown stays set until the dialog closes. Closing it also refreshes
                        // the panel, so counts changed in the dialog are shown.
                        this.panel.state.dialogShown = true;
                        BaseDialog dialog = new BuyBoosterDialog(this.item.type).build(stage);
                        UiHelper.showDialog(dialog, stage);
                        dialog.setCloseCallback(new Runnable() {
                            @Override
                            public final void run() {
                                BoosterTouchListener.this.panel.state.dialogShown = false;
                                BoosterTouchListener.this.panel.refresh();
                            }
                        });
                    }
                } else {
                    SoundPlayer.playSound("common/sound.button.click");
                    SoundPlayer.playSound("common/sound.button.click");
                    BoosterPanel owner = this.item.getPanel();
                    BoosterController controller = owner.screen.getControl().controller.boosterController;
                    // The refresh use is given this callback, which asks the game controller to
                    // check for the end of the level.
                    CheckEndRunnable afterRefresh = new CheckEndRunnable(this.item);
                    if (this.item.type == BoosterType.boosterRefresh) {
                        used = controller.useRefresh(afterRefresh);
                    } else if (this.item.type == BoosterType.boosterHint) {
                        used = controller.useHint();
                    }
                    // The event is logged whether or not the use succeeded.
                    AdHelper.logEvent("booster_" + this.item.type.code);
                    if (used) {
                        // boosterInUse blocks new presses until BoosterItemResetRunnable clears it
                        // after the 2-second delay action on the item.
                        owner.state.boosterInUse = true;
                        this.item.addAction(Actions.delay(2.0f, Actions.run(new BoosterItemResetRunnable(this.item))));
                    }
                }
            } else {
                MessagePanel warning = new MessagePanel();
                warning.setMessage(LorroLix.localization.formatString("vstring/msg_unlock_level", this.item.type.unlockedLevel + ""));
                warning.displayTime = 3.0f;
                warning.show(this.panel.getStage());
            }
        }
        // The InputListener default returns false, so this listener does not keep the touch for
        // the rest of the gesture.
        return super.touchDown(event, x, y, pointer, button);
    }
}
