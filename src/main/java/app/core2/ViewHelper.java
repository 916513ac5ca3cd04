package app.core2;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.lorrolix.common.uiediter.entry.ActionDefine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads.adapter.ActionFactory;
import app.ads.PlayerDataManager;
import cn.lorrolix.frame.GameHolder;
import cn.lorrolix.frame.VMap;
import cn.lorrolix.screens.GameScreen;
import cn.lorrolix.screens.MainScreen;
import app.cat.LevelModel;
import app.level.LevelFactory;
import ads.adapter.ActionRegistry;
import app.effect.MessagePanel;

/**
 * The game's view helpers: layouts, registered actions, messages and screen changes.
 */
public final class ViewHelper {

    /** Where a rewarded video was asked for: "main" or "shop". */
    public static String source;

    public static void setSource(String value) {
        source = value;
    }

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
        // An unknown key does nothing.
        ActionDefine define = (ActionDefine) ((Map) ActionRegistry.getInstance().primary).get(actionKey);
        if (define == null) return;
        // The copy comes first; without it, one call's params would stay in the registry for every
        // later call.
        define = copy(define);
        ActionRegistry.getInstance().distributeParams(define, params);
        actor.addAction(ActionFactory.createAction(define));
    }

    /** A toast with the message. */
    public static void showSuccess(String message, Stage stage) {
        MessagePanel panel = new MessagePanel();
        panel.setMessage(message);
        panel.show(stage);
    }

    /** A toast with the message, its icon red. */
    public static void showFailure(String message, Stage stage) {
        MessagePanel panel = new MessagePanel();
        panel.widgets.icon.setColor(Color.RED);
        panel.setMessage(message);
        panel.show(stage);
    }

    /**
     * Opens the hub on the page: 0 home, 1 leaderboard, 2 daily, 3 shop. The first time ever, the hub
     * shows the first-login reward.
     */
    public static void openMainScreen(int page) {
        Preferences prefs = PlayerDataManager.getInstance().settingsPrefs;
        // The flag is read and cleared before switching screens, so only the first call ever
        // passes true. The default true covers settings that lack the key.
        boolean firstLogin = PreferencesUtil.getBoolean(prefs, MainScreen.key_firstLoginReward, true);
        PreferencesUtil.putBoolean(prefs, MainScreen.key_firstLoginReward, false);
        GameHolder.get().goScreen(MainScreen.class, new VMap().set(MainScreen.key_page, page).set(MainScreen.key_firstLoginReward, firstLogin));
    }

    /** Opens the hub's leaderboard on its tab: 0 stars, 1 daily cups, 2 PK score. */
    public static void openLeaderboard(int type) {
        GameHolder.get().goScreen(MainScreen.class, new VMap().set(MainScreen.key_page, MainScreen.PAGE_RANK).set("type", type));
    }

    /** The actor of that name on the current screen. */
    public static Actor findActor(String name) {
        // Returns null when no actor has that name. Direct children are checked before nested
        // groups, and the first match wins.
        return GameHolder.get().getCurrScreen().getStage().getRoot().findActor(name);
    }

    /** The amount in at most ten coins that fly one by one, their values adding up to it. */
    public static List<Integer> buildValues(int amount) {
        List<Integer> values = new ArrayList<>();
        // The first amount % count coins take one extra. For example, 23 gives ten coins: three of
        // 3 and seven of 2. Below 10 each coin is 1, and zero or negative gives an empty list
        // without dividing.
        int count = Math.min(amount, 10);
        for (int i = 0; i < count; i++) values.add(amount / count + (i < amount % count ? 1 : 0));
        return values;
    }

    /** Starts the level. */
    public static void setCurrentLevel(int level) {
        playLevel(new LevelModel(new LevelFactory().createLevel(level)));
    }

    /** Plays the level of the model. */
    public static void playLevel(LevelModel model) {
        GameHolder.get().goScreen(GameScreen.class, new VMap().set(GameScreen.key_model, model));
    }

    private static ActionDefine copy(ActionDefine define) {
        // This is a deep copy of the tree: params maps and children are new, but the param values
        // themselves are shared.
        ActionDefine copy = new ActionDefine();
        copy.id = define.id;
        copy.name = define.name;
        copy.type = define.type;
        copy.params = new HashMap<>(define.params);
        for (ActionDefine child : define.children) copy.children.add(copy(child));
        return copy;
    }
}
