package testsupport;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.lwjgl.glfw.GLFW;

import api.ApiConfig;
import app.core2.GameLog;
import cn.lorrolix.frame.GameHolder;
import desktop.DesktopLauncher;
import server.StandInServer;

/**
 * One LWJGL3 window at a time (under Xvfb): a plain one, or the game as its launcher starts it.
 * Jobs run on its render thread.
 */
public final class GdxTestApp {

    private static Thread thread;

    /** Starts a plain window unless one is open. */
    public static synchronized void start() throws Exception {
        // Only one window exists at a time; a live thread means one is already open.
        if (thread != null && thread.isAlive()) return;
        CountDownLatch started = new CountDownLatch(1);
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setWindowedMode(360, 640);
        config.disableAudio(true);
        // Preferences are written under target/prefs/ in the working directory, not in the user's
        // home.
        config.setPreferencesConfig("target/prefs/", Files.FileType.Local);
        launch(() -> new Lwjgl3Application(new ApplicationAdapter() {
            @Override
            public void create() {
                started.countDown();
            }
        }, config));
        if (!started.await(30, TimeUnit.SECONDS)) throw new IllegalStateException("no window");
    }

    /** Starts the server stand-in on a free port with a new store and points the game at it. */
    public static StandInServer startServer() throws IOException {
        File store = File.createTempFile("stand-in", ".json");
        store.delete();
        store.deleteOnExit();
        // Port 0 lets a free port be picked; port() then gives the one in use.
        StandInServer server = new StandInServer(0, ApiConfig.settings.apiKey, store);
        ApiConfig.settings.baseUrl = "http://127.0.0.1:" + server.port();
        return server;
    }

    /** Closes the open window and starts the game the way DesktopLauncher does. */
    public static synchronized void startGame() throws Exception {
        stop();
        // Clearing GameHolder and Gdx.app makes the waits block until the new game has set them,
        // instead of passing on the closed one.
        GameHolder.set(null);
        Gdx.app = null;
        GameLog.enabled = false;
        launch(() -> DesktopLauncher.main(new String[0]));
        waitUntil(() -> GameHolder.get() != null && GameHolder.get().getCurrScreen() != null, 30);
    }

    /** Exits the open window and waits for it to close. */
    public static synchronized void stop() throws Exception {
        if (thread == null || !thread.isAlive()) return;
        // Exit is asked for on the render thread. After 30 s the join gives up without an error,
        // even if the thread still runs.
        Gdx.app.postRunnable(() -> Gdx.app.exit());
        thread.join(30000);
    }

    /** Waits for the window to close by itself; true once it has. */
    public static boolean awaitExit(int seconds) throws InterruptedException {
        // Needs a window launched before; with none ever started, thread is null and this throws
        // NullPointerException.
        thread.join(seconds * 1000L);
        return !thread.isAlive();
    }

    public static boolean isRunning() {
        return thread != null && thread.isAlive();
    }

    /**
     * Runs the app on its own thread. GLFW, started again in one JVM, now and then finds no X
     * display; then it is started here once more and the app runs on it.
     */
    private static void launch(Runnable app) {
        // Up to 10 attempts, and only for the GLFW start failure; any other exception is rethrown
        // at once.
        thread = new Thread(() -> {
            for (int attempt = 1; ; attempt++) {
                try {
                    app.run();
                    return;
                } catch (GdxRuntimeException e) {
                    if (attempt == 10 || !"Unable to initialize GLFW".equals(e.getMessage())) throw e;
                    // Between attempts GLFW is initialised directly up to 50 times, 100 ms apart,
                    // so about 5 s per attempt at most.
                    for (int tries = 0; !GLFW.glfwInit() && tries < 50; tries++) sleep(100);
                }
            }
        }, "gdx-test");
        // A daemon thread, so an open window never keeps the JVM alive after the tests.
        thread.setDaemon(true);
        thread.start();
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the job on the render thread and rethrows what it throws. */
    public static void run(Runnable job) throws Exception {
        // Starts a plain window when none runs, so jobs can run without the game.
        if (!isRunning()) start();
        Throwable[] failure = new Throwable[1];
        CountDownLatch done = new CountDownLatch(1);
        // Throwable is caught so the latch always counts down. Errors such as failed assertions
        // are rethrown as they are, and other throwables are wrapped in RuntimeException.
        Gdx.app.postRunnable(() -> {
            try {
                job.run();
            } catch (Throwable t) {
                failure[0] = t;
            }
            done.countDown();
        });
        if (!done.await(30, TimeUnit.SECONDS)) throw new IllegalStateException("job timed out");
        if (failure[0] instanceof Error) throw (Error) failure[0];
        if (failure[0] != null) throw new RuntimeException(failure[0]);
    }

    /** Puts a Gdx.net in place that adds each openURI address to opened; returns the one it replaced. */
    public static Net recordOpenedUris(List<String> opened) {
        Net net = Gdx.net;
        // openURI calls are recorded and not passed on, and the proxy returns add's result, true.
        // All other calls go to the replaced Net.
        Gdx.net = (Net) Proxy.newProxyInstance(Net.class.getClassLoader(), new Class<?>[]{Net.class}, (proxy, method, args) ->
                method.getName().equals("openURI") ? opened.add((String) args[0]) : method.invoke(net, args));
        return net;
    }

    /** Checks the condition on the render thread every frame until it holds. */
    public static void waitUntil(BooleanSupplier condition, int seconds) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        // Gdx.app is null between startGame's reset and the launch, so it is polled every 10 ms
        // first.
        while (Gdx.app == null) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no game window in " + seconds + " s");
            Thread.sleep(10);
        }
        CountDownLatch done = new CountDownLatch(1);
        Throwable[] failure = new Throwable[1];
        // The check re-posts itself each frame, so it runs on the render thread between frames. A
        // condition that throws ends the wait with that failure.
        Gdx.app.postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    if (!condition.getAsBoolean()) {
                        Gdx.app.postRunnable(this);
                        return;
                    }
                } catch (Throwable t) {
                    failure[0] = t;
                }
                done.countDown();
            }
        });
        // The latch gets the full seconds again, so waitUntil(c, 30) can take about 60 s in all.
        if (!done.await(seconds, TimeUnit.SECONDS)) throw new AssertionError("condition not reached in " + seconds + " s");
        if (failure[0] instanceof Error) throw (Error) failure[0];
        if (failure[0] != null) throw new RuntimeException(failure[0]);
    }
}
