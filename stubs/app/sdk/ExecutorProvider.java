// Compile stub of an SDK type of unknown origin that the decompiler renamed into this invented package (the executor MultiCallback kind 5 submits to); holds only what MultiCallback uses.
package app.sdk;

import java.util.concurrent.Executor;

public class ExecutorProvider {
    public static Executor getExecutor() {
        throw new UnsupportedOperationException();
    }
}
