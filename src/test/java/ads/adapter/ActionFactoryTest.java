/*
 * Loads action definitions from XML resources and checks that ActionFactory turns them into
 * working scene2d actions. read parses each top-level action element into a map, and named finds a
 * direct child by name so a test can inject parameters before building. The first test drives a
 * dialog show, a dialog hide with a callback and a cat jump through stage.act with set time steps;
 * the second builds repeat actions from inline XML and checks a parser rule.
 */
package ads.adapter;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.utils.XmlReader;
import com.lorrolix.common.uiediter.entry.ActionDefine;

import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import testsupport.GdxTestApp;

import static org.junit.Assert.*;

public class ActionFactoryTest {

    private static Map<String, ActionDefine> read(String file) {
        XmlReader.Element root = new XmlReader().parse(ActionFactoryTest.class.getResourceAsStream("/action/" + file + ".xml"));
        Map<String, ActionDefine> defines = new HashMap<>();
        for (XmlReader.Element element : root.getChildrenByName("action")) {
            ActionDefine define = ActionDefineParser.parseAction(element, 0);
            // Keys take the form "file/id", so both files can be merged into one map without their
            // ids clashing.
            defines.put(file + "/" + define.id, define);
        }
        return defines;
    }

    private static ActionDefine named(ActionDefine define, String name) {
        // Only direct children are searched; null comes back when no child has the name.
        for (ActionDefine child : define.children) if (name.equals(child.name)) return child;
        return null;
    }

    @Test
    public void commonAndGameActionsFadeScaleAndMoveAnActorOnAStage() throws Exception {
        Map<String, ActionDefine> defines = read("action_common");
        defines.putAll(read("action_game"));
        GdxTestApp.run(() -> {
            Stage stage = new Stage();
            Actor dialog = new Actor();
            stage.addActor(dialog);
            // The colour starts fully transparent so the show action's fade can be seen reaching
            // alpha 1.
            dialog.setColor(Color.CLEAR);
            dialog.addAction(ActionFactory.createAction(defines.get("action_common/DialogShow")));
            stage.act(0.01f);
            // After 0.01 seconds the scale is checked to be within 0.05 of 0.8, which shows the
            // show action starts from a smaller scale.
            assertEquals(0.8f, dialog.getScaleX(), 0.05f);
            stage.act(0.3f);
            assertEquals(1f, dialog.getColor().a, 0.001f);
            assertEquals(1f, dialog.getScaleY(), 0.001f);

            boolean[] hidden = new boolean[1];
            ActionDefine hide = defines.get("action_common/DialogHide");
            // The hide definition's child "r" gets the callback, so the test can tell when that
            // step has been reached.
            named(hide, "r").params.put("runnable", (Runnable) () -> hidden[0] = true);
            dialog.addAction(ActionFactory.createAction(hide));
            stage.act(0.1f);
            // The callback has not run at 0.1 seconds; after 0.31 seconds in total the fade has
            // ended and it has.
            assertFalse(hidden[0]);
            stage.act(0.2f);
            stage.act(0.01f);
            assertEquals(0f, dialog.getColor().a, 0.001f);
            assertTrue(hidden[0]);

            Actor cat = new Actor();
            stage.addActor(cat);
            ActionDefine jump = defines.get("action_game/EleCatJump");
            ActionDefine throwTo = named(jump, "pmt");
            throwTo.params.put("x", 800f);
            throwTo.params.put("y", 100f);
            // disY is given as a string while x and y are floats, so the factory has to accept
            // both forms.
            throwTo.params.put("disY", "200");
            cat.addAction(ActionFactory.createAction(jump));
            stage.act(0.4f);
            // Halfway at percent 0.5, consistent with ParabolaMoveToAction: x = 800 × 0.5 = 400
            // and y = 100 × 0.5 + 4 × 200 × 0.5 × 0.5 = 50 + 200 = 250.
            assertEquals(400f, cat.getX(), 1f);
            assertEquals(250f, cat.getY(), 1f);
            stage.act(0.5f);
            // After 0.9 seconds in total the throw has ended exactly at its target.
            assertEquals(800f, cat.getX(), 0.01f);
            assertEquals(100f, cat.getY(), 0.01f);
            stage.dispose();
        });
    }

    @Test
    public void containersReadTheirChildrenAndParamsAreParsed() {
        ActionDefine repeat = ActionDefineParser.parseAction(new XmlReader().parse(
                "<action type=\"repeat\" repeatTimes=\"3\"><action type=\"moveBy\" x=\"10\" y=\"0\" duration=\"0.1\"/></action>"), 0);
        Actor actor = new Actor();
        // repeatTimes 3 of a 0.1-second moveBy of 10 gives x 30, and ten 0.1-second steps show it
        // stops after the third.
        RepeatAction action = (RepeatAction) ActionFactory.createAction(repeat);
        actor.addAction(action);
        for (int i = 0; i < 10; i++) actor.act(0.1f);
        assertEquals(30f, actor.getX(), 0.01f);

        ActionDefine forever = ActionDefineParser.parseAction(new XmlReader().parse(
                "<action type=\"repeat\"><action type=\"moveBy\" x=\"10\" y=\"0\" duration=\"0.1\"/></action>"), 0);
        actor.addAction(ActionFactory.createAction(forever));
        actor.addAction(ActionFactory.createAction(ActionDefineParser.parseAction(new XmlReader().parse("<action type=\"visible\"/>"), 0)));
        for (int i = 0; i < 10; i++) actor.act(0.1f);
        // Without repeatTimes the repeat runs through all ten steps, adding 100 to the 30; the
        // bare visible action leaves the actor hidden.
        assertEquals(130f, actor.getX(), 0.01f);
        assertFalse(actor.isVisible());

        ActionDefine moveBy = ActionDefineParser.parseAction(new XmlReader().parse(
                "<action type=\"moveBy\" x=\"10\"><action type=\"delay\"/></action>"), 0);
        // moveBy is not a container, so its nested action is not read as a child.
        assertTrue(moveBy.children.isEmpty());
    }
}
