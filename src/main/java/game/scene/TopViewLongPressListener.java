/*
 * A long press on the level label starts autoplay for the current level, but only when debug mode
 * is on. It returns true even when debug mode is off.
 */
package game.scene;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;

import autoplay.AutoPlayUtil;
import config.GameConfig;
import app.core2.SoundPlayer;

public final class TopViewLongPressListener extends ActorGestureListener {
    public final TopView topView;

    public TopViewLongPressListener(TopView topView) {
        this.topView = topView;
    }

    @Override
    public final boolean longPress(Actor actor, float x, float y) {
        if (GameConfig.debugMode) {
            SoundPlayer.playSound("common/sound.button.click");
            AutoPlayUtil.start(this.topView.holder);
        }
        return true;
    }
}
