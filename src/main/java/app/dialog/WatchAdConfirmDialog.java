/*
 * Asks the player to watch a reward ad. The layout is loaded from XML, and its watchAd and close
 * actors are stored in the MultiCallback holder. Clicking watchAd plays the click sound and shows
 * a reward ad. The ad's runnable then hides the dialog, passing on its close callback.
 */
package app.dialog;

import app.actors.ActionButton;
import app.ads.AdManager;
import cn.lorrolix.frame.BaseDialog;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import app.core2.ActorNamer;
import app.core2.MultiCallback;
import app.core2.SoundPlayer;

public final class WatchAdConfirmDialog extends BaseDialog {
	public final MultiCallback ui;
	
	public WatchAdConfirmDialog() {
		super(true);
		this.ui = new MultiCallback(1);
	}
	
	@Override
	public final void bindListeners() {
		final ActionButton watchAdButton = (ActionButton)this.ui.first;
		watchAdButton.addListener(new ClickListener() {
			@Override
			public final void clicked(final InputEvent inputEvent, final float n, final float n2) {
				SoundPlayer.playSound("common/sound.button.click");
				AdManager.showRewardAd(WatchAdConfirmDialog.this.getStage(), new Runnable() {
					@Override
					public final void run() {
						hide(closeCallback);
					}
				},null);
			}
		});
	}
	
	@Override
	public final void bindUI() {
		ActorNamer.loadLayout(this, "ui/dialog/triple_watchad_confirm_dialog.xml");
		final MultiCallback ui = this.ui;
		// bindListeners casts ui.first to attach its click listener, so the actors have to be
		// looked up here beforehand.
		ui.first = (ActionButton)this.findActor("watchAd");
		ui.second = (ImageButton)this.findActor("close");
	}
}
