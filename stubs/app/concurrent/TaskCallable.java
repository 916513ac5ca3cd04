// Compile stub of an SDK type of unknown origin that the decompiler renamed into this invented package (the callable MultiCallback kind 5 wraps in a FutureTask); holds only what MultiCallback uses.
package app.concurrent;

import java.util.concurrent.Callable;

import app.sdk.BackgroundTask;

public class TaskCallable implements Callable<Object> {
    public TaskCallable(int kind, Object owner, BackgroundTask task) {
    }

    @Override
    public Object call() {
        throw new UnsupportedOperationException();
    }
}
