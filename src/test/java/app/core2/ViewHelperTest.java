/*
 * Plays a registered action effect on a bare actor and steps it past one second. Parameters use
 * prefixed keys such as "pmt.x" and "r.runnable". The test checks that the parameters took effect
 * and that the registered definition still holds none of them, so playEffect must apply them to a
 * copy.
 */
package app.core2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lorrolix.common.uiediter.entry.ActionDefine;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import ads.adapter.ActionRegistry;
import testsupport.GdxTestApp;

import static org.junit.Assert.*;

public class ViewHelperTest {

    @Test
    public void effectParamsReachTheNamedPartsOfACopyOfTheRegisteredAction() throws Exception {
        GdxTestApp.startGame();
        boolean[] ran = new boolean[1];
        GdxTestApp.run(() -> {
            Actor cat = new Actor();
            HashMap<String, Object> params = new HashMap<>();
            params.put("pmt.x", 300f);
            params.put("pmt.y", 50f);
            params.put("pmt.disY", 100f);
            params.put("r.runnable", (Runnable) () -> ran[0] = true);
            ViewHelper.playEffect(cat, "action_game/EleCatJump", params);
            // 61 steps of 1/60 s advance the action slightly past one second before the position
            // is checked.
            for (int i = 0; i < 61; i++) cat.act(1 / 60f);
            assertEquals(300f, cat.getX(), 0.01f);
            assertEquals(50f, cat.getY(), 0.01f);
            ActionDefine registered = (ActionDefine) ((Map) ActionRegistry.getInstance().primary).get("action_game/EleCatJump");
            assertNull(registered.children.get(0).params.get("x"));
            assertNull(registered.children.get(1).params.get("runnable"));
        });
        // The runnable passed as "r.runnable" must have fired during those steps.
        assertTrue(ran[0]);
    }
}
