package testsupport;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * One LWJGL3 window (under Xvfb) shared by the tests; jobs run on its render thread.
 */
public final class GdxTestApp {

    private static final CountDownLatch started = new CountDownLatch(1);
    private static Thread thread;

    public static synchronized void start() throws InterruptedException {
        if (thread == null) {
            Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
            config.setWindowedMode(360, 640);
            config.disableAudio(true);
            config.setPreferencesConfig("target/prefs/", Files.FileType.Local);
            thread = new Thread(() -> new Lwjgl3Application(new ApplicationAdapter() {
                @Override
                public void create() {
                    started.countDown();
                }
            }, config), "gdx-test");
            thread.setDaemon(true);
            thread.start();
        }
        if (!started.await(30, TimeUnit.SECONDS)) throw new IllegalStateException("no window");
    }

    /** Runs the job on the render thread and rethrows what it throws. */
    public static void run(Runnable job) throws Exception {
        start();
        Throwable[] failure = new Throwable[1];
        CountDownLatch done = new CountDownLatch(1);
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
}
