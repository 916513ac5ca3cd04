package app.core2;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lorrolix.common.uiediter.entry.ActionDefine;

import java.util.HashMap;
import java.util.Map;

import ads.adapter.ActionFactory;
import ads.adapter.ActionRegistry;
import app.effect.MessagePanel;

/**
 * The game's view helpers: layouts, registered actions, messages and screen changes.
 */
public final class ViewHelper {

    public static Group loadLayout(String layout) {
        Group group = new Group();
        ActorNamer.loadLayout(group, layout);
        return group;
    }

    /**
     * Runs the registered action on the actor. Params "<name>.<param>" go to the action's parts
     * of that name; they go to a copy, so the registered action stays as the file has it.
     */
    public static void playEffect(Actor actor, String actionKey, Map<String, Object> params) {
        ActionDefine define = (ActionDefine) ((Map) ActionRegistry.getInstance().primary).get(actionKey);
        if (define == null) return;
        define = copy(define);
        ActionRegistry.getInstance().distributeParams(define, params);
        actor.addAction(ActionFactory.createAction(define));
    }

    /** A toast with the message, its icon red. */
    public static void showFailure(String message, Stage stage) {
        MessagePanel panel = new MessagePanel();
        panel.widgets.icon.setColor(Color.RED);
        panel.setMessage(message);
        panel.show(stage);
    }

    /** Opens the hub on the page: 0 home, 1 leaderboard, 2 daily, 3 shop. The hub comes with its own issue. */
    public static void X(int page) {
        GameLog.info("ViewHelper.X() - page=" + page + ": the hub is not in the game yet");
    }

    private static ActionDefine copy(ActionDefine define) {
        ActionDefine copy = new ActionDefine();
        copy.id = define.id;
        copy.name = define.name;
        copy.type = define.type;
        copy.params = new HashMap<>(define.params);
        for (ActionDefine child : define.children) copy.children.add(copy(child));
        return copy;
    }
}
