/*
 * Pop-up dialog whose one wired button plays the click sound and hides the dialog, passing
 * closeCallback on to run after dismissal. The actors are bound right after the layout loads in
 * bindUI, and initUI adds nothing.
 */
package app.dialog;

import app.handlers.ButtonBinder;
import app.core2.ActorNamer;
import app.core2.SoundPlayer;
import cn.lorrolix.frame.PopDialog;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.actors.ButtonActor;

public final class NoNetworkDialog extends PopDialog {

	public final ButtonBinder dialogLayout = new ButtonBinder(0);

	@Override
	public final void bindUI() {
		ActorNamer.loadLayout(this, "ui/dialog/no_network_dialog.xml");
		dialogLayout.bindActors(this);
	}

	@Override
	public final void initUI() {

	}

	@Override
	public final void bindListeners() {

		((ButtonActor)dialogLayout.actionButton).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundPlayer.playSound("common/sound.button.click");
				hide(closeCallback);
				super.clicked(event, x, y);
			}
		});

	}
}
