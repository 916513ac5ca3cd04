package cn.lorrolix.frame;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.utils.XmlReader;
import com.lorrolix.common.LorroLix;
import com.lorrolix.common.ResourceLoader;
import com.lorrolix.common.uiediter.entry.ActionDefine;

import java.util.HashMap;
import java.util.Map;

import ads.adapter.ActionDefineParser;
import ads.adapter.ActionRegistry;
import app.core2.GameLog;
import app.core2.Localization;
import app.core2.ResourceTracker;
import cn.lorrolix.R$action;
import platform.NotchContext;

/**
 * The game: sets the services up, keeps one screen of each class and switches between them,
 * directly or through the loading screen.
 */
public class VGame implements ApplicationListener {

    public final NotchContext notchContext;
    protected VLoadingScreen loadingScreen;
    /** Background of the banner band at the bottom of the screens that show it. */
    public Image bannerBg;

    /**
     * One instance per screen class, created on first request and reused afterwards. dispose
     * releases them all.
     */
    private final Map<Class<?>, VScreen> screens = new HashMap<>();
    private final Map<String, Object> data = new HashMap<>();
    private VScreen currScreen;
    /** The screen left behind by setScreen(screen, false), drawn over the current one until hidden. */
    private VScreen prevScreen;

    public VGame(NotchContext notchContext) {
        this.notchContext = notchContext;
    }

    @Override
    public void create() {
        // Registered first, so code run during setup can already reach the game.
        GameHolder.set(this);
        GameLog.enabled = true;
        Gdx.app.setLogLevel(Application.LOG_INFO);
        LorroLix.resourceLoader = new ResourceLoader();
        LorroLix.localization = new Localization();
        // The subclass hooks run in this order: beforeStart, then initLoadingScreen after the
        // actions are registered, then start once the values and fonts have been handed to the
        // loader.
        beforeStart();
        loadActions();
        initLoadingScreen();
        LorroLix.resourceLoader.load("values/");
        LorroLix.resourceLoader.load("freefonts.xml");
        start();
    }

    /** Reads every action file into the registry under "<file>/<id>". */
    private void loadActions() {
        Map<String, Object> actions = (Map<String, Object>) ActionRegistry.getInstance().primary;
        // Each nested class of R$action names one file: a class foo reads action/foo.xml.
        for (Class<?> group : R$action.class.getClasses()) {
            String file = group.getSimpleName();
            for (XmlReader.Element element : new XmlReader().parse(Gdx.files.internal("action/" + file + ".xml")).getChildrenByName("action")) {
                ActionDefine define = ActionDefineParser.parseAction(element, 0);
                actions.put(file + "/" + define.id, define);
            }
        }
    }

    public void beforeStart() {
    }

    public void initLoadingScreen() {
    }

    public void initTasks() {
    }

    public void start() {
    }

    private VScreen screen(Class<? extends VScreen> type) {
        VScreen screen = screens.get(type);
        if (screen == null) {
            try {
                // A screen class needs a public constructor taking VGame; without one, this throws
                // IllegalStateException.
                screen = type.getConstructor(VGame.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            screens.put(type, screen);
        }
        return screen;
    }

    /** Switches at once, hiding the current screen. */
    public void setScreen(Class<? extends VScreen> type) {
        setScreen(screen(type), true);
    }

    /** Shows the screen; without hidePrev the current one stays drawn over it until hidePrevScreen. */
    public void setScreen(VScreen screen, boolean hidePrev) {
        if (currScreen != null) {
            // prevScreen holds only one screen. A second switch without hidePrev replaces it, and
            // hidePrevScreen then hides only the newest.
            if (hidePrev) currScreen.hide();
            else prevScreen = currScreen;
        }
        currScreen = screen;
        screen.show();
        // Sized right after show, so the screen lays out to the current window.
        screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
    }

    public void goScreen(Class<? extends VScreen> type) {
        goScreen(type, null);
    }

    /** Switches through the loading screen, which shows the target once its resources are in. */
    public void goScreen(Class<? extends VScreen> type, Map<String, Object> contextMap) {
        VScreen target = screen(type);
        target.setContextMap(contextMap);
        loadingScreen.targetScreen = target;
        ResourceTracker.getInstance().track(type.getName());
        // The current screen is hidden at once, and the loading screen shows in its place. The
        // target shows later.
        setScreen(loadingScreen, true);
    }

    public void hidePrevScreen() {
        if (prevScreen != null) {
            prevScreen.hide();
            prevScreen = null;
        }
    }

    /** Every resource stays loaded for the whole game, so a screen change unloads nothing. */
    public void unloadPrevResources() {
    }

    public VScreen getCurrScreen() {
        return currScreen;
    }

    public boolean isShowBannerBg() {
        return currScreen.isShowBannerBg();
    }

    public void setShowBannerBg(boolean showBannerBg) {
        currScreen.setShowBannerBg(showBannerBg);
    }

    public void putData(String key, Object value) {
        data.put(key, value);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        // defValue is returned unless the stored value is a Boolean.
        return VUtil.getBooleanValue(data, key, defValue);
    }

    @Override
    public void render() {
        float delta = Gdx.graphics.getDeltaTime();
        // Read before rendering: if the current screen calls hidePrevScreen during its render, the
        // old screen still draws once this frame.
        VScreen prev = prevScreen;
        // A current screen must be set before the first frame.
        currScreen.render(delta);
        if (prev != null) prev.renderWithoutClear(delta);
    }

    @Override
    public void resize(int width, int height) {
        // The kept screen is resized too, since it is still drawn.
        if (currScreen != null) currScreen.resize(width, height);
        if (prevScreen != null) prevScreen.resize(width, height);
    }

    @Override
    public void pause() {
        // Only the current screen hears pause and resume, not a kept prevScreen.
        if (currScreen != null) currScreen.pause();
    }

    @Override
    public void resume() {
        if (currScreen != null) currScreen.resume();
    }

    @Override
    public void dispose() {
        for (VScreen screen : screens.values()) screen.dispose();
        // The loading screen is disposed on its own, as it is not created through screen(type)
        // here.
        if (loadingScreen != null) loadingScreen.dispose();
    }
}
