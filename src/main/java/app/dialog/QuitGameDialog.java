/*
 * Confirmation dialog with two buttons. One runs onConfirm directly, with no sound and without
 * hiding the dialog. The other plays the click sound and hides the dialog with onCancel as the
 * dismissal callback.
 */
package app.dialog;

import app.core2.ActorNamer;
import app.core2.SoundPlayer;
import app.handlers.CustomEventAdapterListener;
import cn.lorrolix.frame.BaseDialog;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.actors.ButtonActor;

public final class QuitGameDialog extends BaseDialog {
	
	public final CustomEventAdapterListener dialogLayout = new CustomEventAdapterListener(2);
	
	public Runnable onCancel;
	public Runnable onConfirm;
	
	@Override
	public final void bindUI() {
		ActorNamer.loadLayout(this, "ui/dialog/quit_game_dialog.xml");
		dialogLayout.bindActors(this);
	}

	@Override
	public final void bindListeners() {
		CustomEventAdapterListener ui = dialogLayout;
		
		((ButtonActor)ui.context).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A null onConfirm is skipped, and this dialog is not hidden here in either case.
				if(onConfirm != null)onConfirm.run();
				super.clicked(event, x, y);
			}
		});
		
		((ButtonActor)ui.adObject).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundPlayer.playSound("common/sound.button.click");
				// onCancel runs only after the hide completes, through the base dialog's hide.
				hide(onCancel);
				super.clicked(event, x, y);
			}
		});
	}
}
