/*
 * Pause dialog for a match, with a music switch, a sound switch and a button that leaves the
 * match. Each switch click flips its static flag in SoundPlayer, stores it in the sound
 * preferences, and then refresh redraws both switch images from the flags. The leave button logs
 * an event and hides the dialog, passing hideCallback so that whoever set it can act on the exit.
 */
package app.dialog;

import cn.lorrolix.frame.BaseDialog;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import app.ads.AdHelper;
import app.ads.PlayerDataManager;
import app.core2.ActorNamer;
import app.core2.PreferencesUtil;
import app.core2.SoundPlayer;
import app.core2.UiHelper;
import app.handlers.SelectionPanelHolder;

/**
 * 对战中的暂停对话窗。
 */
public final class PkPauseDialog extends BaseDialog {
    /**
     * The bound actors: groupOne is the music switch, groupThree the sound switch and groupTwo the
     * leave button, while imageOne and imageTwo show the two switch states.
     */
    public final SelectionPanelHolder layout = new SelectionPanelHolder(2);
    public Runnable hideCallback;

    public PkPauseDialog() {
    }

    @Override
    public final void bindUI() {
        // The layout must be loaded before bindActors so that the named actors exist to be looked
        // up.
        ActorNamer.loadLayout(this, "ui/dialog/pk_pause_dialog.xml");
        this.layout.bindActors(this);
    }

    @Override
    public final void initUI() {
        this.refresh();
    }

    @Override
    public final void bindListeners() {
        this.layout.groupOne.addListener(new ClickListener() {

            @Override
            public final void clicked(InputEvent event, float x, float y) {
                // Turning music off also stops the current track; turning it on only sets the flag
                // and starts nothing here.
                if (SoundPlayer.musicOn) {
                    SoundPlayer.musicOn = false;
                    SoundPlayer.stopMusic();
                    PreferencesUtil.putBoolean(SoundPlayer.preferences, "musicOn", false);
                    SoundPlayer.musicOn = false;
                } else {
                    SoundPlayer.musicOn = true;
                    PreferencesUtil.putBoolean(SoundPlayer.preferences, "musicOn", true);
                    SoundPlayer.musicOn = true;
                }
                // refresh runs after the flag changes so that the switch image matches the new
                // value.
                PkPauseDialog.this.refresh();
                SoundPlayer.playSound("common/sound.button.click");
            }
        });
        ((Group)this.layout.groupThree).addListener(new ClickListener() {

            @Override
            public final void clicked(InputEvent event, float x, float y) {
                // The sound toggle mirrors the music one but stops nothing.
                if (SoundPlayer.soundOn) {
                    SoundPlayer.soundOn = false;
                    PreferencesUtil.putBoolean(SoundPlayer.preferences, "soundOn", false);
                    SoundPlayer.soundOn = false;
                } else {
                    SoundPlayer.soundOn = true;
                    PreferencesUtil.putBoolean(SoundPlayer.preferences, "soundOn", true);
                    SoundPlayer.soundOn = true;
                }
                PkPauseDialog.this.refresh();
                SoundPlayer.playSound("common/sound.button.click");
            }
        });
        this.layout.groupTwo.addListener(new ClickListener() {

            @Override
            public final void clicked(InputEvent event, float x, float y) {
                SoundPlayer.playSound("common/sound.button.click");
                // Leaving is logged as a "pt_fail" event before the dialog closes.
                AdHelper.logEvent("pt_fail");
                PkPauseDialog.this.hide(PkPauseDialog.this.hideCallback);
            }
        });
    }

    /**
     * Reloads the saved player state first, then picks each switch image from its flag:
     * "core/switchOn" when the flag is true, "core/switchOff" when it is false.
     */
    public final void refresh() {
        PlayerDataManager.getInstance().loadGameState();
        this.layout.imageOne.setDrawable(UiHelper.getDrawable(SoundPlayer.musicOn ? "core/switchOn" : "core/switchOff"));
        ((Image)this.layout.imageTwo).setDrawable(UiHelper.getDrawable(!SoundPlayer.soundOn ? "core/switchOff" : "core/switchOn"));
    }
}
