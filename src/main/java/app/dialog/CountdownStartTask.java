/*
 * Shows the right-hand countdown group reading "3s". It then runs the two-, one- and zero-second
 * updaters one second apart, and PkLevelStarter 0.5 s after the last of them, about 3.5 s after
 * the start.
 */
package app.dialog;

import app.handlers.ShopViews;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public final class CountdownStartTask implements Runnable
{
    public final PkAdvancedDialog d;

    public CountdownStartTask(PkAdvancedDialog d)
    {
        this.d = d;

    }
    @Override
    public void run()
    {
        ShopViews ui = d.ui;
        ui.rightGroup.setVisible(true);
        ui.countLabel.setText("3s");
        ui.rightGroup.addAction(Actions.sequence(Actions.delay(1f, Actions.run(new ShowTwoSecondsTask(d))),
                Actions.delay(1f, Actions.run(new OneSecondTextUpdater(d))),
                Actions.delay(1f, Actions.run(new ZeroSecondTextUpdater(d))),
                Actions.delay(0.5f, Actions.run(new PkLevelStarter(d)))));
    }
}
