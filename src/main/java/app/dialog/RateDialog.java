/*
 * Rating prompt. Its rate button plays the click sound and, after 0.2 s, runs OpenRateUrlTask,
 * which hides the dialog and opens a configured URL except on iOS. Its close button hides the
 * dialog with closeCallback.
 */
package app.dialog;

import app.core2.ActorNamer;
import app.core2.SoundPlayer;
import app.handlers.RateLayout;
import cn.lorrolix.frame.BaseDialog;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.actors.ButtonActor;

public final class RateDialog extends BaseDialog {

	public final RateLayout dialogLayout = new RateLayout(1);
	
	@Override
	public final void bindUI() {
		ActorNamer.loadLayout(this, "ui/dialog/rate_dialog.xml");
		dialogLayout.bindActors(this);
	}
	
	@Override
	public final void bindListeners() {
		RateLayout ui = dialogLayout;
		
		((ButtonActor)ui.rateButton).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundPlayer.playSound("common/sound.button.click");
				// Hiding happens inside the task rather than here, so the dialog stays up through
				// the 0.2 s delay.
				addAction(Actions.delay(0.2f, Actions.run(new OpenRateUrlTask(RateDialog.this))));
				super.clicked(event, x, y);
			}
		});
		
		((ButtonActor)ui.closeButton).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundPlayer.playSound("common/sound.button.click");
				hide(closeCallback);
			}
		});
	}
}
