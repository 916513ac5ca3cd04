// Compile stub of the Google datatransport runtime type scheduling.DefaultScheduler (transport-runtime, Google Maven only), which the decompiler renamed into this invented package; holds only the members the game's merged classes use.
package app.scheduling;

import java.util.concurrent.Executor;

import app.backend.BackendRegistry;
import app.jobs.WorkScheduler;
import app.store.EventStore;
import app.sync.SynchronizationGuard;

public class DefaultScheduler {
    /**
     * All arguments are ignored here; datatransport's DefaultScheduler keeps them and uses them
     * when it schedules events.
     */
    public DefaultScheduler(Executor executor, BackendRegistry registry, WorkScheduler scheduler, EventStore store, SynchronizationGuard guard) {
    }
}
