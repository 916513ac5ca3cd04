// Compile stub of a Facebook Android SDK type (FacebookSdk.getExecutor, with the executor its setExecutor sets), which the decompiler renamed into this invented package; holds only what ShakeDetector.kt uses.
package app.runtime;

import java.util.concurrent.Executor;

public class TaskRunner {
    public static Executor executor;

    public static Executor getExecutor() {
        return executor;
    }
}
