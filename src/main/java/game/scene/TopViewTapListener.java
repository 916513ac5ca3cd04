/*
 * Gesture listener on the top bar background. A tap plays a click and opens the settings through
 * the holder's result handler. When debug mode is on, a long press jumps to the level screen
 * positioned at the current level.
 */
package game.scene;

import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.screens.LevelScreen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import config.GameConfig;
import app.core2.SoundPlayer;

public final class TopViewTapListener extends ActorGestureListener {
    public final TopView topView;

    public TopViewTapListener(TopView topView) {
        this.topView = topView;
    }

    @Override
    public final boolean longPress(Actor actor, float x, float y) {
        if (GameConfig.debugMode) {
            GameHolder.get().goScreen(LevelScreen.class, new VMap().set("positionLevel", Integer.valueOf(this.topView.state.levelNumber)));
        }
        return true;
    }

    @Override
    public final void tap(InputEvent event, float x, float y, int count, int button) {
        SoundPlayer.playSound("common/sound.button.click");
        this.topView.holder.getResultHandler().openSettings();
    }
}
