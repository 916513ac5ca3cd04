/*
 * Gesture handler for the PK settings button. A tap plays the click sound and asks the scene's
 * result handler to open settings; a long press jumps to the level screen only in debug mode.
 */
package app.pk;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.screens.LevelScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import config.GameConfig;
import app.core2.SoundPlayer;

public final class PkTopViewListener extends ActorGestureListener {

	  public final PkTopView panel;

	  public PkTopViewListener(PkTopView panel) {
	    this.panel = panel;
	  }

	  @Override
	  public boolean longPress(Actor actor, float x, float y) {
	    if (GameConfig.debugMode) {
	      GameHolder.get().goScreen(LevelScreen.class);
	    }

	    // The press is reported as handled even outside debug mode.
	    return true;
	  }

	  @Override
	  public void tap(InputEvent event, float x, float y, int count, int button) {
	    SoundPlayer.playSound("common/sound.button.click");
	    panel.scene.getResultHandler().openSettings();
	  }
	}
