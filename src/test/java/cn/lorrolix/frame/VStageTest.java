/*
 * Starts the game, waits for the menu, then places a click-counting actor over the lowest 240
 * stage units and taps it at two heights. With the banner background shown, only one tap may
 * register, so the banner band swallows the other.
 */
package cn.lorrolix.frame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import org.junit.Test;

import cn.lorrolix.screens.MenuScreen;
import testsupport.GdxTestApp;

import static org.junit.Assert.*;

public class VStageTest {

    @Test
    public void theBannerBandIgnoresTouches() throws Exception {
        GdxTestApp.startGame();
        GdxTestApp.waitUntil(() -> GameHolder.get().getCurrScreen() instanceof MenuScreen, 60);
        int[] clicks = new int[1];
        GdxTestApp.run(() -> {
            Stage stage = GameHolder.get().getCurrScreen().getStage();
            assertTrue(GameHolder.get().isShowBannerBg());
            Actor target = new Actor();
            target.setBounds(0, 0, 720, 240);
            target.addListener(new ClickListener() {
                @Override
                public void clicked(InputEvent event, float x, float y) {
                    clicks[0]++;
                }
            });
            stage.addActor(target);
            InputProcessor input = Gdx.input.getInputProcessor();
            // Each point is given in stage coordinates and converted to screen pixels, because the
            // input processor expects screen coordinates with y pointing down; a touchDown and
            // touchUp at the same spot make one click.
            for (float y : new float[]{60, 180}) {
                Vector2 point = stage.stageToScreenCoordinates(new Vector2(360, y));
                input.touchDown((int) point.x, (int) point.y, 0, 0);
                input.touchUp((int) point.x, (int) point.y, 0, 0);
            }
        });
        assertEquals(1, clicks[0]);
    }
}
