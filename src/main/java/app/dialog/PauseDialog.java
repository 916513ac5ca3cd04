/*
 * Pause dialog with music and sound switches and two buttons that hide it with onResume or onQuit
 * as the dismissal callback. Each switch flips a static flag on SoundPlayer, stores it under
 * musicOn or soundOn, and calls refresh, which redraws both switch images from those flags.
 */
package app.dialog;

import app.ads.PlayerDataManager;
import app.core2.ActorNamer;
import app.core2.PreferencesUtil;
import app.core2.SoundPlayer;
import app.core2.UiHelper;
import app.handlers.OptionsPanelBinder;
import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class PauseDialog extends BaseDialog {

	public final OptionsPanelBinder dialogLayout = new OptionsPanelBinder(0);

	/**
	 * Either callback may be null; it is handed to hide as is.
	 */
	public Runnable onQuit;
	public Runnable onResume;

	@Override
	public final void bindUI() {
		ActorNamer.loadLayout(this,"ui/dialog/pause_dialog.xml");
		dialogLayout.bindActors(this);
	}

	@Override
	public final void initUI() {
		refresh();
	}


	public final void refresh(){
		PlayerDataManager.getInstance().loadGameState();
		OptionsPanelBinder ui = dialogLayout;
		// Each image shows core/switchOn or core/switchOff according to the current flag, so
		// refresh must run after any flag changes.
		ui.switchMusicImage.setDrawable(UiHelper.getDrawable(SoundPlayer.musicOn ? "core/switchOn" : "core/switchOff"));
		((Image)ui.switchSoundWidget).setDrawable(UiHelper.getDrawable(SoundPlayer.soundOn ? "core/switchOn" : "core/switchOff"));
	}

	@Override
	public final void bindListeners() {
		OptionsPanelBinder ui = dialogLayout;

		ui.musicGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Turning music off also stops the current track. Turning it on only sets the flag
				// and the stored preference.
				if(SoundPlayer.musicOn){
					SoundPlayer.musicOn = false;
					SoundPlayer.stopMusic();
					PreferencesUtil.putBoolean(SoundPlayer.preferences, "musicOn", false);
					SoundPlayer.musicOn = false;
				}else{
					SoundPlayer.musicOn = true;
					PreferencesUtil.putBoolean(SoundPlayer.preferences, "musicOn", true);
					SoundPlayer.musicOn = true;
				}
				refresh();
				SoundPlayer.playSound("common/sound.button.click");
			}
		});

		((Group)ui.soundActor).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if(SoundPlayer.soundOn){
					SoundPlayer.soundOn = false;
					PreferencesUtil.putBoolean(SoundPlayer.preferences, "soundOn", false);
					SoundPlayer.soundOn = false;
				}else{
					SoundPlayer.soundOn = true;
					PreferencesUtil.putBoolean(SoundPlayer.preferences, "soundOn", true);
					SoundPlayer.soundOn = true;
				}
				refresh();
				SoundPlayer.playSound("common/sound.button.click");
			}
		});

		// Tapping quitGroup hides the dialog with onResume as the dismissal callback.
		ui.quitGroup.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundPlayer.playSound("common/sound.button.click");
				hide(onResume);
			}
		});

		((Group)ui.retryActor).addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				SoundPlayer.playSound("common/sound.button.click");
				hide(onQuit);
			}
		});
	}
}
