// Compile stub of the Google datatransport runtime type TransportRuntime (transport-runtime, Google Maven only), which the decompiler renamed into this invented package; holds only the members the game's merged classes use.
package runtime;

import clocks.Clock;
import scheduling.Scheduler;
import uploading.Uploader;
import uploading.WorkInitializer;

public class TransportRuntime {
    /**
     * Keeps nothing, unlike the library's TransportRuntime, which stores these and has the
     * initializer schedule pending work.
     */
    public TransportRuntime(Clock eventClock, Clock uptimeClock, Scheduler scheduler, Uploader uploader, WorkInitializer initializer) {
    }
}
